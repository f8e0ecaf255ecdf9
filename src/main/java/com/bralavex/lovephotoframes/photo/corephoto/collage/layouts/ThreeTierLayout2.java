/*
 * Places three equal cells, one per column: the outer two at the top and the middle one in the
 * bottom third.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class ThreeTierLayout2 extends BaseCellLayout {
    public ThreeTierLayout2() {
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
        this.cells[0] = new RectF(this.margin, this.margin, cellWidth, cellHeight);
        // Starting at 3m + two rows puts this cell's bottom at 1 - m - gap, because each row
        // height already excludes gap.
        this.cells[1] = new RectF((2.0f * this.margin) + cellWidth, (3.0f * this.margin) + (2.0f * cellHeight), cellWidth, cellHeight);
        this.cells[2] = new RectF((3.0f * this.margin) + (2.0f * cellWidth), this.margin, cellWidth, cellHeight);
    }
}
