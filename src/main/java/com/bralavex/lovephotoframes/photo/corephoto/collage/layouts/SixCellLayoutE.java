/*
 * Sets six tall columns in a vertical zigzag: even indices start one grid row down, near 0.183,
 * and odd ones start at the top margin.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class SixCellLayoutE extends BaseCellLayout {
    public SixCellLayoutE() {
        super(6);
    }

    @Override
    public void layoutCells() {
        float cellW = (1.0f - (this.margin * 7.0f)) / 6.0f;
        float cellH = (1.0f - (this.margin * 7.0f)) / 6.0f;
        float h = (cellH * 5.0f) + (this.margin * 4.0f);
        // Starts at 0.04 + 0.143 ≈ 0.183, so with height ≈ 0.797 it ends at 0.98.
        this.cells[0] = new RectF(this.margin, (this.margin * 2.0f) + (1.0f * cellH), cellW, h);
        this.cells[1] = new RectF((2.0f * this.margin) + (1.0f * cellW), this.margin, cellW, h);
        this.cells[2] = new RectF((3.0f * this.margin) + (2.0f * cellW), (this.margin * 2.0f) + (1.0f * cellH), cellW, h);
        this.cells[3] = new RectF((4.0f * this.margin) + (3.0f * cellW), this.margin, cellW, h);
        this.cells[4] = new RectF((5.0f * this.margin) + (4.0f * cellW), (this.margin * 2.0f) + (1.0f * cellH), cellW, h);
        // Odd columns run from 0.02 to about 0.817; the last one ends at 0.98 across.
        this.cells[5] = new RectF((6.0f * this.margin) + (5.0f * cellW), this.margin, cellW, h);
    }

    @Override
    public String getKey() {
        return null;
    }
}
