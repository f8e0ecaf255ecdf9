/*
 * Uses a four-by-three grid: two half-width cells fill the top row, a large cell covers the left
 * three columns of the lower two rows, and two small cells stack in the right column beside it.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FiveTierLayout8 extends BaseCellLayout {
    public FiveTierLayout8() {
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
        float doubleWidth = 2.0f * cellWidth;
        // largeWidth covers three columns and their two inner margins, and largeHeight covers two
        // rows and the margin between them; with margin 0.02 that comes to 0.715 by about 0.633.
        float largeWidth = (3.0f * cellWidth) + (2.0f * this.margin);
        float largeHeight = (2.0f * cellHeight) + this.margin;
        this.cells[0] = new RectF(this.margin, this.margin, doubleWidth + this.margin, cellHeight);
        this.cells[1] = new RectF((3.0f * this.margin) + doubleWidth, this.margin, doubleWidth + this.margin, cellHeight);
        this.cells[2] = new RectF(this.margin, (2.0f * this.margin) + cellHeight, largeWidth, largeHeight);
        this.cells[3] = new RectF((4.0f * this.margin) + (3.0f * cellWidth), (2.0f * this.margin) + cellHeight, cellWidth, cellHeight);
        this.cells[4] = new RectF((4.0f * this.margin) + (3.0f * cellWidth), (3.0f * this.margin) + (2.0f * cellHeight), cellWidth, cellHeight);
    }
}
