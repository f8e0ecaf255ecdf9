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
        // The grid is quarter-width columns by third-height rows. The left column holds two single
        // cells, and the large cell spans the other three columns and the top two rows. The bottom
        // row splits into two cells, each two columns plus a margin wide.
        float cellWidth = (1.0f - (this.margin * 5.0f)) / 4.0f;
        float cellHeight = (1.0f - (this.margin * 4.0f)) / 3.0f;
        float cellX = this.margin;
        float cellY = this.margin;
        this.cells[0] = new RectF(cellX, cellY, cellWidth, cellHeight);
        float cellX2 = this.margin;
        float cellY2 = (2.0f * this.margin) + cellHeight;
        this.cells[1] = new RectF(cellX2, cellY2, cellWidth, cellHeight);
        float cellX3 = (2.0f * this.margin) + cellWidth;
        float cellY3 = this.margin;
        this.cells[2] = new RectF(cellX3, cellY3, (3.0f * cellWidth) + (2.0f * this.margin), (2.0f * cellHeight) + this.margin);
        float cellX4 = this.margin;
        float cellY4 = (3.0f * this.margin) + (2.0f * cellHeight);
        this.cells[3] = new RectF(cellX4, cellY4, (2.0f * cellWidth) + this.margin, cellHeight);
        float cellX5 = (3.0f * this.margin) + (2.0f * cellWidth);
        float cellY5 = (3.0f * this.margin) + (2.0f * cellHeight);
        this.cells[4] = new RectF(cellX5, cellY5, (2.0f * cellWidth) + this.margin, cellHeight);
    }
}
