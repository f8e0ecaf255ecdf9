/*
 * Stacks three equal rows, all narrowed by three gaps and indented by 1.5 gaps, so they are
 * centred across the space.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class ThreeTierLayout6 extends BaseCellLayout {
    public ThreeTierLayout6() {
        super(3);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void layoutCells() {
        // A left edge of m + 1.5 gap plus a width of 1 - 3 gap - 2m gives a right edge of 1 - m -
        // 1.5 gap, leaving matching space on both sides.
        float cellWidth = (1.0f - (this.gap * 3.0f)) - (this.margin * 2.0f);
        float cellHeight = (1.0f - (this.margin * 4.0f)) / 3.0f;
        this.cells[0] = new RectF((this.gap * 1.5f) + this.margin, this.margin, cellWidth, cellHeight);
        this.cells[1] = new RectF((this.gap * 1.5f) + this.margin, (2.0f * this.margin) + cellHeight, cellWidth, cellHeight);
        this.cells[2] = new RectF((this.gap * 1.5f) + this.margin, (3.0f * this.margin) + (2.0f * cellHeight), cellWidth, cellHeight);
    }
}
