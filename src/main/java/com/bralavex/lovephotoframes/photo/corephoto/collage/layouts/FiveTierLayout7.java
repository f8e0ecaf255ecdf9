/*
 * Uses a four-by-three grid: two half-width cells fill the top row, two small cells stack in the
 * left column below them, and a large cell covers the remaining three columns of the lower two
 * rows.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FiveTierLayout7 extends BaseCellLayout {
    public FiveTierLayout7() {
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
        this.cells[0] = new RectF(this.margin, this.margin, doubleWidth + this.margin, cellHeight);
        // The second half starts at 3m + two columns (the left margin, the margin inside the first
        // half and the one between the halves); with margin 0.02 that is 0.06 + 0.45 = 0.51.
        this.cells[1] = new RectF((3.0f * this.margin) + doubleWidth, this.margin, doubleWidth + this.margin, cellHeight);
        this.cells[2] = new RectF(this.margin, (2.0f * this.margin) + cellHeight, cellWidth, cellHeight);
        this.cells[3] = new RectF(this.margin, (3.0f * this.margin) + (2.0f * cellHeight), cellWidth, cellHeight);
        this.cells[4] = new RectF((2.0f * this.margin) + cellWidth, (2.0f * this.margin) + cellHeight, (3.0f * cellWidth) + (2.0f * this.margin), (2.0f * cellHeight) + this.margin);
    }
}
