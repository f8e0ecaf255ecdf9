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
        // Four rows share the height left after five margins. With margin 0.02 a row is (1 - 0.10)
        // / 4 = 0.225, and the doubled value 0.45 sets the horizontal extent.
        float cellSize = (1.0f - (this.margin * 5.0f)) / 4.0f;
        float cellHeight = ((1.0f - (this.margin * 5.0f)) / 4.0f) * 2.0f;
        float cellY = this.margin;
        float cellX = this.margin;
        this.cells[0] = new RectF(cellX, cellY, cellHeight + cellX, cellSize);
        // Rows zig-zag: they alternate between the left margin and an x of three margins plus the
        // doubled size.
        float cellX2 = (3.0f * this.margin) + cellHeight;
        float cellY2 = (2.0f * this.margin) + cellSize;
        this.cells[1] = new RectF(cellX2, cellY2, this.margin + cellHeight, cellSize);
        float cellX3 = this.margin;
        float cellY3 = (3.0f * this.margin) + (2.0f * cellSize);
        this.cells[2] = new RectF(cellX3, cellY3, cellHeight + cellX3, cellSize);
        float cellX4 = (3.0f * this.margin) + cellHeight;
        float cellY4 = (4.0f * this.margin) + (3.0f * cellSize);
        this.cells[3] = new RectF(cellX4, cellY4, cellHeight + this.margin, cellSize);
    }
}
