/*
 * Places two columns side by side, with the left one lowered by gap.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class TwoTierLayout3 extends BaseCellLayout {
    public TwoTierLayout3() {
        super(2);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void layoutCells() {
        float cellWidth = (1.0f - (this.margin * 3.0f)) / 2.0f;
        // The height is shortened by gap, so the lowered left column ends at 1 - m and the right
        // one, which starts at m, stops gap short of that.
        float cellHeight = (1.0f - (this.margin * 2.0f)) - this.gap;
        this.cells[0] = new RectF(this.margin, this.margin + this.gap, cellWidth, cellHeight);
        this.cells[1] = new RectF((2.0f * this.margin) + cellWidth, this.margin, cellWidth, cellHeight);
    }
}
