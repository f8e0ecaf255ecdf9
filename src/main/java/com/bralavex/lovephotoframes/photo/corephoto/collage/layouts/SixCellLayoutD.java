package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class SixCellLayoutD extends BaseCellLayout {
    public SixCellLayoutD() {
        super(6);
    }

    @Override
    public void layoutCells() {
        // Six columns, ageW ≈ 0.143, each 5 * 0.143 + 0.08 ≈ 0.797 tall. Odd columns start one
        // grid row lower and so end at 0.98.
        float ageW = (1.0f - (this.margin * 7.0f)) / 6.0f;
        float ageH = (1.0f - (this.margin * 7.0f)) / 6.0f;
        float h = (ageH * 5.0f) + (this.margin * 4.0f);
        this.cells[0] = new RectF(this.margin, this.margin, ageW, h);
        this.cells[1] = new RectF((ageW * 1.0f) + (2.0f * this.margin), (this.margin * 2.0f) + (ageH * 1.0f), ageW, h);
        this.cells[2] = new RectF((2.0f * ageW) + (3.0f * this.margin), this.margin, ageW, h);
        this.cells[3] = new RectF((3.0f * ageW) + (4.0f * this.margin), (this.margin * 2.0f) + (1.0f * ageH), ageW, h);
        this.cells[4] = new RectF((4.0f * ageW) + (5.0f * this.margin), this.margin, ageW, h);
        this.cells[5] = new RectF((5.0f * ageW) + (6.0f * this.margin), (ageH * 1.0f) + (2.0f * this.margin), ageW, h);
    }

    @Override
    public String getKey() {
        return null;
    }
}
