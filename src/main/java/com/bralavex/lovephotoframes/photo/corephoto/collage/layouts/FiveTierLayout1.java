/*
 * Lays out five equal columns in a 1.0 by 1.0 space, stepped so the middle column sits highest and
 * the outer two lowest. Each RectF gets a left offset, a top offset, a width and a height, all as
 * fractions of 1.0.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FiveTierLayout1 extends BaseCellLayout {
    public FiveTierLayout1() {
        super(5);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void layoutCells() {
        float horizontalCellSize = (1.0f - (this.margin * 6.0f)) / 5.0f;
        float unitHeight = (1.0f - (this.margin * 6.0f)) / 5.0f;
        // Three row units plus the two margins between them; with margin 0.02 that is 0.528 + 0.04
        // = 0.568, so the lowest columns, which start at 3m + two units, end at 5m + five units,
        // one margin above the bottom.
        float verticalCellSize = (unitHeight * 3.0f) + (this.margin * 2.0f);
        float verticalPadding = unitHeight * 2.0f;
        this.cells[0] = new RectF(this.margin, (3.0f * this.margin) + verticalPadding, horizontalCellSize, verticalCellSize);
        this.cells[1] = new RectF((2.0f * this.margin) + horizontalCellSize, (2.0f * this.margin) + unitHeight, horizontalCellSize, verticalCellSize);
        this.cells[2] = new RectF((3.0f * this.margin) + (2.0f * horizontalCellSize), this.margin, horizontalCellSize, verticalCellSize);
        this.cells[3] = new RectF((4.0f * this.margin) + (3.0f * horizontalCellSize), (2.0f * this.margin) + unitHeight, horizontalCellSize, verticalCellSize);
        this.cells[4] = new RectF((5.0f * this.margin) + (4.0f * horizontalCellSize), (3.0f * this.margin) + verticalPadding, horizontalCellSize, verticalCellSize);
    }
}
