/*
 * Splits the space into four columns and three rows: one large cell fills the top-left three
 * columns by two rows, two small cells stack in the right column, and two half-width cells share
 * the bottom row.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FiveTierLayout5 extends BaseCellLayout {
    public FiveTierLayout5() {
        super(5);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void layoutCells() {
        float cellWidth = (1.0f - (this.margin * 5.0f)) / 4.0f;
        float cellHeight = (1.0f - (this.margin * 4.0f)) / 3.0f;
        float largeWidth = (2.0f * this.margin) + (3.0f * cellWidth);
        float largeHeight = cellHeight * 2.0f;
        // largeHeight holds only the two row heights, so the margin between those rows is added
        // here; the bottom row then starts at 3m + two rows, one margin below this cell.
        this.cells[0] = new RectF(this.margin, this.margin, largeWidth, largeHeight + this.margin);
        float rightX = (4.0f * this.margin) + (3.0f * cellWidth);
        this.cells[1] = new RectF(rightX, this.margin, cellWidth, cellHeight);
        float middleY = (2.0f * this.margin) + cellHeight;
        this.cells[2] = new RectF(rightX, middleY, cellWidth, cellHeight);
        this.cells[3] = new RectF(this.margin, (3.0f * this.margin) + largeHeight, (2.0f * cellWidth) + this.margin, cellHeight);
        this.cells[4] = new RectF((3.0f * this.margin) + (2.0f * cellWidth), (3.0f * this.margin) + largeHeight, (2.0f * cellWidth) + this.margin, cellHeight);
    }
}
