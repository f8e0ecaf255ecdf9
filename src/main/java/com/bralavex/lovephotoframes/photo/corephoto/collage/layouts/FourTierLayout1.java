/*
 * Stacks four equal-height rows, each half the usable width plus one margin, alternating flush
 * left and flush right, starting on the left.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FourTierLayout1 extends BaseCellLayout {
    public FourTierLayout1() {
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
        float cellX = this.margin;
        this.cells[0] = new RectF(cellX, this.margin, doubleWidth + cellX, cellSize);
        // Right-hand rows start at 3m + two columns and are two columns + m wide, so they end at
        // 4m + four columns = 1 - m; with margin 0.02 that is x 0.51 and width 0.47.
        this.cells[1] = new RectF((3.0f * this.margin) + doubleWidth, (2.0f * this.margin) + cellSize, this.margin + doubleWidth, cellSize);
        float cellX3 = this.margin;
        this.cells[2] = new RectF(cellX3, (3.0f * this.margin) + (2.0f * cellSize), doubleWidth + cellX3, cellSize);
        this.cells[3] = new RectF((3.0f * this.margin) + doubleWidth, (4.0f * this.margin) + (3.0f * cellSize), doubleWidth + this.margin, cellSize);
    }
}
