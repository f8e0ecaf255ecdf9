/*
 * Builds horizontal bands of equal height, one per given count taken in reverse order, and splits
 * each band into that many equal cells from left to right.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class ReversedRowSplitLayout extends BaseCellLayout {
    /**
     * Cell count per band, top band first. The constructor copies them, so later edits to the
     * caller's array have no effect.
     */
    protected int[] rows;

    public ReversedRowSplitLayout(int[] rows) {
        this.rows = new int[rows.length];
        int n = 0;
        for (int i = 0; i < rows.length; i++) {
            // The total of all counts sizes the cell array; a count of zero adds no cells but
            // still takes a band.
            n += rows[i];
            this.rows[i] = rows[(rows.length - i) - 1];
        }
        this.margin = 0.02f;
        this.cells = new RectF[n];
        // Runs here instead of in a counted base constructor because rows must be filled first.
        layoutCells();
    }

    @Override
    public void layoutCells() {
        int cellIndex = 0;
        // Example {1, 3}: rows becomes {3, 1} and h = (1 - 0.06) / 2 = 0.47. The top band holds
        // three cells of about 0.307, and the band at y 0.51 holds one cell of 0.96.
        float h = (1.0f - ((this.rows.length + 1) * this.margin)) / this.rows.length;
        for (int i = 0; i < this.rows.length; i++) {
            int r = this.rows[i];
            float currentW = (1.0f - ((r + 1) * this.margin)) / r;
            float y = ((i + 1) * this.margin) + (i * h);
            for (int j = 0; j < r; j++) {
                float x = ((j + 1) * this.margin) + (j * currentW);
                // When margins use up the space, such as 49 cells in a band giving 1 - 50 * 0.02 =
                // 0, sizes fall back to 0.01 so each rectangle stays positive.
                if (currentW <= 0.0f) {
                    currentW = 0.01f;
                }
                if (h <= 0.0f) {
                    h = 0.01f;
                }
                this.cells[cellIndex] = new RectF(x, y, currentW, h);
                cellIndex++;
            }
        }
    }

    @Override
    public String getKey() {
        return null;
    }
}
