/*
 * Puts three equal cells across the top third and one wide cell below them, on a three by three
 * grid.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FourCellLayoutE extends BaseCellLayout {
    public FourCellLayoutE() {
        super(4);
    }

    @Override
    public void layoutCells() {
        // Grid step (1 - 0.08) / 3 ≈ 0.307.
        float w = (1.0f - (this.margin * 4.0f)) / 3.0f;
        float h = (1.0f - (this.margin * 4.0f)) / 3.0f;
        this.cells[0] = new RectF(this.margin, this.margin, w, h);
        this.cells[1] = new RectF((this.margin * 2.0f) + w, this.margin, w, h);
        this.cells[2] = new RectF((this.margin * 3.0f) + (2.0f * w), this.margin, w, h);
        // Width 0.04 + 0.92 = 0.96 and height 0.02 + 0.613 ≈ 0.633 reach the lower right margin at
        // 0.98.
        this.cells[3] = new RectF(this.margin, (this.margin * 2.0f) + h, (this.margin * 2.0f) + (3.0f * w), this.margin + (2.0f * h));
    }

    @Override
    public String getKey() {
        return null;
    }
}
