/*
 * Builds vertical columns of equal width, one per given count in order, and splits each column
 * from top to bottom into that many equal cells.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class RowSplitLayout extends BaseCellLayout {
    /**
     * Cell count per column, copied from the constructor argument.
     */
    protected int[] rows;

    public RowSplitLayout(int[] rows) {
        this.rows = new int[rows.length];
        int n = 0;
        for (int i = 0; i < rows.length; i++) {
            // The sum sizes the cell array; cells are numbered column by column, top to bottom.
            n += rows[i];
            this.rows[i] = rows[i];
        }
        this.margin = 0.02f;
        this.cells = new RectF[n];
        // Called here because the no-argument base constructor is used and rows must be filled
        // first.
        layoutCells();
    }

    @Override
    public void layoutCells() {
        int cellIndex = 0;
        // Example {2, 1}: w = (1 - 0.06) / 2 = 0.47. Column one holds cells at y 0.02 and 0.51,
        // each 0.47 high, and column two at x 0.51 holds one cell 0.96 high.
        float w = (1.0f - ((this.rows.length + 1) * this.margin)) / this.rows.length;
        for (int i = 0; i < this.rows.length; i++) {
            int r = this.rows[i];
            float currentH = (1.0f - ((r + 1) * this.margin)) / r;
            float x = ((i + 1) * this.margin) + (i * w);
            for (int j = 0; j < r; j++) {
                float y = ((j + 1) * this.margin) + (j * currentH);
                // A width or height of zero or less, left after margins use up the space, becomes
                // 0.01.
                if (w <= 0.0f) {
                    w = 0.01f;
                }
                if (currentH <= 0.0f) {
                    currentH = 0.01f;
                }
                this.cells[cellIndex] = new RectF(x, y, w, currentH);
                cellIndex++;
            }
        }
    }

    @Override
    public String getKey() {
        return null;
    }
}
