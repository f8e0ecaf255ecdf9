/*
 * Gives the same alternating half-width rows as the left-first variant, but rows 0 and 2 sit on
 * the right and rows 1 and 3 on the left.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FourTierLayout2 extends BaseCellLayout {
    public FourTierLayout2() {
        super(4);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void layoutCells() {
        float cellSize = (1.0f - (this.margin * 5.0f)) / 4.0f;
        float doubleWidth = ((1.0f - (this.margin * 5.0f)) / 4.0f) * 2.0f;
        float cellOffset = this.margin;
        // Starting at 3m + two columns puts a row two columns + m wide flush with the right
        // margin: 0.06 + 0.45 = 0.51 for margin 0.02.
        float rightX = (3.0f * this.margin) + doubleWidth;
        this.cells[0] = new RectF(rightX, cellOffset, doubleWidth + cellOffset, cellSize);
        this.cells[1] = new RectF(this.margin, (2.0f * this.margin) + cellSize, doubleWidth + this.margin, cellSize);
        this.cells[2] = new RectF(rightX, (3.0f * this.margin) + (2.0f * cellSize), this.margin + doubleWidth, cellSize);
        this.cells[3] = new RectF(this.margin, (4.0f * this.margin) + (3.0f * cellSize), doubleWidth + this.margin, cellSize);
    }
}
