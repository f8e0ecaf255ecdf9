/*
 * Lays out one large square and three small ones on a four by four grid with equal margins.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FourCellLayout extends BaseCellLayout {
    public FourCellLayout() {
        super(4);
    }

    @Override
    public void layoutCells() {
        // With margin 0.02 each grid step is (1 - 0.1) / 4 = 0.225.
        float cellW = (1.0f - (this.margin * 5.0f)) / 4.0f;
        float cellH = (1.0f - (this.margin * 5.0f)) / 4.0f;
        // Spans three grid steps plus two inner margins, 0.715 on each side; its height reuses
        // cellW, which equals cellH.
        this.cells[0] = new RectF(this.margin, this.margin, (this.margin * 2.0f) + (cellW * 3.0f), (this.margin * 2.0f) + (cellW * 3.0f));
        // Column four, row two; left = 0.08 + 0.675 = 0.755, so it ends at 0.98.
        this.cells[1] = new RectF((this.margin * 4.0f) + (cellW * 3.0f), (this.margin * 2.0f) + cellH, cellW, cellH);
        this.cells[2] = new RectF((this.margin * 2.0f) + cellW, (this.margin * 4.0f) + (3.0f * cellH), cellW, cellH);
        this.cells[3] = new RectF((this.margin * 4.0f) + (cellW * 3.0f), (this.margin * 4.0f) + (3.0f * cellH), cellW, cellH);
    }

    @Override
    public String getKey() {
        return null;
    }
}
