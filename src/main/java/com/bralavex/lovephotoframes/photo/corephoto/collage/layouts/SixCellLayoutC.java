/*
 * Stacks six strips five grid columns wide that alternate sides. Even indices start one column in,
 * near 0.183, and odd ones start at the left margin.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class SixCellLayoutC extends BaseCellLayout {
    public SixCellLayoutC() {
        super(6);
    }

    @Override
    public void layoutCells() {
        float cellW = (1.0f - (this.margin * 7.0f)) / 6.0f;
        float cellH = (1.0f - (this.margin * 7.0f)) / 6.0f;
        float w = (cellW * 5.0f) + (this.margin * 4.0f);
        // Even strips run from about 0.183 to 0.98 and odd ones from 0.02 to about 0.817, so
        // neighbors overlap across the middle four columns.
        this.cells[0] = new RectF((this.margin * 2.0f) + cellW, this.margin, w, cellH);
        this.cells[1] = new RectF(this.margin, (this.margin * 2.0f) + cellH, w, cellH);
        this.cells[2] = new RectF((this.margin * 2.0f) + cellW, (this.margin * 3.0f) + (2.0f * cellH), w, cellH);
        this.cells[3] = new RectF(this.margin, (this.margin * 4.0f) + (3.0f * cellH), w, cellH);
        this.cells[4] = new RectF((this.margin * 2.0f) + cellW, (this.margin * 5.0f) + (4.0f * cellH), w, cellH);
        // Strip k's top is (k + 1) margins plus k heights; the sixth ends at 0.98.
        this.cells[5] = new RectF(this.margin, (this.margin * 6.0f) + (5.0f * cellH), w, cellH);
    }

    @Override
    public String getKey() {
        return null;
    }
}
