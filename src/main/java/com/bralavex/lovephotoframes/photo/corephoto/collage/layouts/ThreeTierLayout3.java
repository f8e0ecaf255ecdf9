/*
 * Places three equal cells, one per column: the outer two in the bottom third and the middle one
 * at the top.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class ThreeTierLayout3 extends BaseCellLayout {
    public ThreeTierLayout3() {
        super(3);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void layoutCells() {
        float cellWidth = (1.0f - (this.margin * 4.0f)) / 3.0f;
        float cellHeight = ((1.0f - (this.margin * 4.0f)) - this.gap) / 3.0f;
        // Both low cells end at 3m + three rows = 1 - m - gap; with margin 0.02 and gap 0.1, each
        // row is about 0.273 tall and the cells end at 0.88.
        this.cells[0] = new RectF(this.margin, (3.0f * this.margin) + (2.0f * cellHeight), cellWidth, cellHeight);
        this.cells[1] = new RectF((2.0f * this.margin) + cellWidth, this.margin, cellWidth, cellHeight);
        this.cells[2] = new RectF((3.0f * this.margin) + (2.0f * cellWidth), (3.0f * this.margin) + (2.0f * cellHeight), cellWidth, cellHeight);
    }
}
