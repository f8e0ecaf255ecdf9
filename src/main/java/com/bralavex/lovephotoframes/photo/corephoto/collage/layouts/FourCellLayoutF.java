/*
 * Fills the top two thirds with one wide cell and puts three equal cells in the bottom row of a
 * three by three grid.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FourCellLayoutF extends BaseCellLayout {
    public FourCellLayoutF() {
        super(4);
    }

    @Override
    public void layoutCells() {
        float cellW = (1.0f - (this.margin * 4.0f)) / 3.0f;
        float cellH = (1.0f - (this.margin * 4.0f)) / 3.0f;
        // Width 0.96 and height 0.02 + 2 * 0.307 ≈ 0.633, so it ends near 0.653.
        this.cells[0] = new RectF(this.margin, this.margin, (this.margin * 2.0f) + (cellW * 3.0f), this.margin + (2.0f * cellH));
        // The bottom row's top is 0.06 + 0.613 ≈ 0.673, so its cells end at 0.98.
        this.cells[1] = new RectF(this.margin, (this.margin * 3.0f) + (2.0f * cellH), cellW, cellH);
        this.cells[2] = new RectF((this.margin * 2.0f) + cellW, (this.margin * 3.0f) + (2.0f * cellH), cellW, cellH);
        this.cells[3] = new RectF((this.margin * 3.0f) + (2.0f * cellW), (this.margin * 3.0f) + (2.0f * cellH), cellW, cellH);
    }

    @Override
    public String getKey() {
        return null;
    }
}
