/*
 * Places three equal columns, all shortened by three gaps and lowered by 1.5 gaps, so they are
 * centred vertically.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class ThreeTierLayout7 extends BaseCellLayout {
    public ThreeTierLayout7() {
        super(3);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void layoutCells() {
        float cellWidth = (1.0f - (this.margin * 4.0f)) / 3.0f;
        // A top of m + 1.5 gap plus a height of 1 - 3 gap - 2m puts the bottom at 1 - m - 1.5 gap,
        // leaving the same space above and below.
        float cellHeight = (1.0f - (this.gap * 3.0f)) - (this.margin * 2.0f);
        this.cells[0] = new RectF(this.margin, (this.gap * 1.5f) + this.margin, cellWidth, cellHeight);
        this.cells[1] = new RectF((2.0f * this.margin) + cellWidth, this.margin + (this.gap * 1.5f), cellWidth, cellHeight);
        this.cells[2] = new RectF((3.0f * this.margin) + (2.0f * cellWidth), this.margin + (this.gap * 1.5f), cellWidth, cellHeight);
    }
}
