/*
 * Stacks five equal-height rows, each four columns plus three margins wide, alternating between
 * flush left and shifted one column to the right so the rows zigzag.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FiveTierLayout2 extends BaseCellLayout {
    public FiveTierLayout2() {
        super(5);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void layoutCells() {
        float cellWidth = (1.0f - (this.margin * 6.0f)) / 5.0f;
        float cellHeight = (1.0f - (this.margin * 6.0f)) / 5.0f;
        // A shifted row starts at 2m + one column, so it ends at 5m + five columns, one margin
        // short of the right edge; with margin 0.02 a column is 0.176 and a row 0.764.
        float rowWidth = (cellWidth * 4.0f) + (this.margin * 3.0f);
        this.cells[0] = new RectF(this.margin, this.margin, rowWidth, cellHeight);
        this.cells[1] = new RectF((2.0f * this.margin) + cellWidth, (2.0f * this.margin) + cellHeight, rowWidth, cellHeight);
        this.cells[2] = new RectF(this.margin, (3.0f * this.margin) + (2.0f * cellHeight), rowWidth, cellHeight);
        this.cells[3] = new RectF((2.0f * this.margin) + cellWidth, (4.0f * this.margin) + (3.0f * cellHeight), rowWidth, cellHeight);
        this.cells[4] = new RectF(this.margin, (5.0f * this.margin) + (4.0f * cellHeight), rowWidth, cellHeight);
    }
}
