/*
 * Uses a four-by-three grid: two small cells stack in the left column, a large cell covers the
 * other three columns of the top two rows, and two half-width cells fill the bottom row.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FiveTierLayout6 extends BaseCellLayout {
    public FiveTierLayout6() {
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
        this.cells[0] = new RectF(this.margin, this.margin, cellWidth, cellHeight);
        this.cells[1] = new RectF(this.margin, (2.0f * this.margin) + cellHeight, cellWidth, cellHeight);
        // This cell is three columns plus two inner margins wide and two rows plus one margin
        // tall.
        this.cells[2] = new RectF((2.0f * this.margin) + cellWidth, this.margin, (3.0f * cellWidth) + (2.0f * this.margin), (2.0f * cellHeight) + this.margin);
        this.cells[3] = new RectF(this.margin, (3.0f * this.margin) + (2.0f * cellHeight), (2.0f * cellWidth) + this.margin, cellHeight);
        this.cells[4] = new RectF((3.0f * this.margin) + (2.0f * cellWidth), (3.0f * this.margin) + (2.0f * cellHeight), (2.0f * cellWidth) + this.margin, cellHeight);
    }
}
