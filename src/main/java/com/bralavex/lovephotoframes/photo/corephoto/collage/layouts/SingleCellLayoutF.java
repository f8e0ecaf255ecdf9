/*
 * Places one full-width cell pushed down by gap, so the empty band is above it; with gap 0.2 the
 * cell runs from 0.22 to 0.98.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class SingleCellLayoutF extends BaseCellLayout {
    public SingleCellLayoutF() {
        super(1);
    }

    @Override
    public void layoutCells() {
        float h = (1.0f - (this.margin * 2.0f)) - this.gap;
        this.cells[0] = new RectF(this.margin, this.gap + this.margin, 1.0f - (this.margin * 2.0f), h);
    }

    @Override
    public String getKey() {
        return null;
    }
}
