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
        // Same sizes as the four-row zig-zag, but cell 0 starts on the right and the sides
        // alternate from there. With margin 0.02 the right column is at x = 0.06 + 0.45 = 0.51.
        float cellSize = (1.0f - (this.margin * 5.0f)) / 4.0f;
        float cellHeight = ((1.0f - (this.margin * 5.0f)) / 4.0f) * 2.0f;
        float cellOffset = this.margin;
        float rightX = (3.0f * this.margin) + cellHeight;
        this.cells[0] = new RectF(rightX, cellOffset, cellHeight + cellOffset, cellSize);
        float doubleMargin = 2.0f * this.margin;
        this.cells[1] = new RectF(this.margin, doubleMargin + cellSize, cellHeight + this.margin, cellSize);
        float rightX2 = (3.0f * this.margin) + cellHeight;
        float cellY3 = (3.0f * this.margin) + (2.0f * cellSize);
        this.cells[2] = new RectF(rightX2, cellY3, this.margin + cellHeight, cellSize);
        float quadMargin = 4.0f * this.margin;
        this.cells[3] = new RectF(this.margin, quadMargin + (3.0f * cellSize), cellHeight + this.margin, cellSize);
    }
}
