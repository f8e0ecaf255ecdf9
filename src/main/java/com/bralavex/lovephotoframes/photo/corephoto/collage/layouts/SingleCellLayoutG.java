/*
 * Places one full-height cell pushed right by gap, so the empty band is at the left; with gap 0.2
 * the cell runs from 0.22 to 0.98.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class SingleCellLayoutG extends BaseCellLayout {
    public SingleCellLayoutG() {
        super(1);
    }

    @Override
    public void layoutCells() {
        float w = (1.0f - (this.margin * 2.0f)) - this.gap;
        this.cells[0] = new RectF(this.gap + this.margin, this.margin, w, 1.0f - (this.margin * 2.0f));
    }

    @Override
    public String getKey() {
        return null;
    }
}
