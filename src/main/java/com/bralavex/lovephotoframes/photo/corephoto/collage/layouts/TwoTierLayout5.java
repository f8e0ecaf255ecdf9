/*
 * Stacks two full-width rows starting from the top margin.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class TwoTierLayout5 extends BaseCellLayout {
    public TwoTierLayout5() {
        super(2);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void layoutCells() {
        float cellWidth = 1.0f - (this.margin * 2.0f);
        // gap is removed before the height is halved, so the second row ends at 2m + two rows = 1
        // - m - gap, leaving gap plus one margin below.
        float cellHeight = ((1.0f - (this.margin * 3.0f)) - this.gap) / 2.0f;
        this.cells[0] = new RectF(this.margin, this.margin, cellWidth, cellHeight);
        this.cells[1] = new RectF(this.margin, (2.0f * this.margin) + cellHeight, cellWidth, cellHeight);
    }
}
