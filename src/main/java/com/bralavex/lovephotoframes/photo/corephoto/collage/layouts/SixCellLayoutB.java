package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class SixCellLayoutB extends BaseCellLayout {
    public SixCellLayoutB() {
        super(6);
    }

    @Override
    public void layoutCells() {
        // On a six by six grid: ageW = (1 - 0.14) / 6 ≈ 0.143. Each strip spans five columns, so w
        // ≈ 0.797.
        float ageW = (1.0f - (this.margin * 7.0f)) / 6.0f;
        float ageH = (1.0f - (this.margin * 7.0f)) / 6.0f;
        float w = (ageW * 5.0f) + (this.margin * 4.0f);
        // Even cells start at the margin and odd cells start one column in, so the strips zigzag.
        // Indented strips end at 0.98.
        this.cells[0] = new RectF(this.margin, this.margin, w, ageH);
        this.cells[1] = new RectF((this.margin * 2.0f) + ageW, (this.margin * 2.0f) + ageH, w, ageH);
        this.cells[2] = new RectF(this.margin, (this.margin * 3.0f) + (2.0f * ageH), w, ageH);
        this.cells[3] = new RectF((this.margin * 2.0f) + ageW, (this.margin * 4.0f) + (3.0f * ageH), w, ageH);
        this.cells[4] = new RectF(this.margin, (this.margin * 5.0f) + (4.0f * ageH), w, ageH);
        this.cells[5] = new RectF((this.margin * 2.0f) + ageW, (this.margin * 6.0f) + (5.0f * ageH), w, ageH);
    }

    @Override
    public String getKey() {
        return null;
    }
}
