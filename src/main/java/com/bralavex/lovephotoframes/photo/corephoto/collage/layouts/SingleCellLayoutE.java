/*
 * Places one full-height cell at the left and leaves a band of width gap at the right; with gap
 * 0.2 the cell is 0.76 wide.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class SingleCellLayoutE extends BaseCellLayout {
    public SingleCellLayoutE() {
        super(1);
    }

    @Override
    public void layoutCells() {
        float w = (1.0f - (this.margin * 2.0f)) - this.gap;
        this.cells[0] = new RectF(this.margin, this.margin, w, 1.0f - (this.margin * 2.0f));
    }

    @Override
    public String getKey() {
        return null;
    }
}
