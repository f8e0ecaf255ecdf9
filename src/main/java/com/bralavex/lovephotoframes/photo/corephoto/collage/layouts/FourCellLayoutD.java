/*
 * Places four equal columns side by side, each shifted down by gap so they form a staircase.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FourCellLayoutD extends BaseCellLayout {
    public FourCellLayoutD() {
        super(4, 0.15f);
    }

    @Override
    public void layoutCells() {
        float w = (1.0f - (this.margin * 5.0f)) / 4.0f;
        // With gap 0.15 and margin 0.02, h = 0.51 and w = 0.225. The last column runs from 0.47
        // down to 0.98.
        float h = (1.0f - (this.gap * 3.0f)) - (this.margin * 2.0f);
        this.cells[0] = new RectF(this.margin, this.margin, w, h);
        this.cells[1] = new RectF((this.margin * 2.0f) + w, this.margin + this.gap, w, h);
        this.cells[2] = new RectF((this.margin * 3.0f) + (2.0f * w), this.margin + (2.0f * this.gap), w, h);
        this.cells[3] = new RectF((this.margin * 4.0f) + (3.0f * w), this.margin + (3.0f * this.gap), w, h);
    }

    @Override
    public String getKey() {
        return null;
    }
}
