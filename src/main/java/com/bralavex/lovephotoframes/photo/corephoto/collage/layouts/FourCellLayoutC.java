/*
 * Stacks four equal bands, each shifted right by gap so they form a staircase.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FourCellLayoutC extends BaseCellLayout {
    public FourCellLayoutC() {
        super(4, 0.15f);
    }

    @Override
    public void layoutCells() {
        // With gap 0.15 and margin 0.02, w = 1 - 0.45 - 0.04 = 0.51 and h = (1 - 0.1) / 4 = 0.225.
        float w = (1.0f - (3.0f * this.gap)) - (this.margin * 2.0f);
        float h = (1.0f - (this.margin * 5.0f)) / 4.0f;
        this.cells[0] = new RectF(this.margin, this.margin, w, h);
        this.cells[1] = new RectF(this.margin + this.gap, (this.margin * 2.0f) + h, w, h);
        this.cells[2] = new RectF((this.gap * 2.0f) + this.margin, (this.margin * 3.0f) + (2.0f * h), w, h);
        // The last band starts at 0.47 and ends at 0.98, so the three gaps of shift fit inside the
        // frame.
        this.cells[3] = new RectF((this.gap * 3.0f) + this.margin, (this.margin * 4.0f) + (3.0f * h), w, h);
    }

    @Override
    public String getKey() {
        return null;
    }
}
