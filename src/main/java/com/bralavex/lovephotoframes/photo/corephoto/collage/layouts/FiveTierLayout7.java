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
        // The grid is four columns by three rows. The top row splits into two cells, each two
        // columns plus a margin wide. The left column holds two single cells below them, and the
        // large cell fills the other three columns of the lower two rows.
        float cellWidth = (1.0f - (this.margin * 5.0f)) / 4.0f;
        float cellHeight = (1.0f - (this.margin * 4.0f)) / 3.0f;
        float cellWidth2 = 2.0f * cellWidth;
        float cellX = this.margin;
        float cellY = this.margin;
        this.cells[0] = new RectF(cellX, cellY, cellWidth2 + this.margin, cellHeight);
        float cellX3 = (3.0f * this.margin) + cellWidth2;
        float cellY3 = this.margin;
        this.cells[1] = new RectF(cellX3, cellY3, cellWidth2 + this.margin, cellHeight);
        float cellX4 = this.margin;
        float cellY4 = (2.0f * this.margin) + cellHeight;
        this.cells[2] = new RectF(cellX4, cellY4, cellWidth, cellHeight);
        float cellX5 = this.margin;
        float cellY5 = (3.0f * this.margin) + (2.0f * cellHeight);
        this.cells[3] = new RectF(cellX5, cellY5, cellWidth, cellHeight);
        float cellX6 = (2.0f * this.margin) + cellWidth;
        float cellY6 = (2.0f * this.margin) + cellHeight;
        this.cells[4] = new RectF(cellX6, cellY6, (3.0f * cellWidth) + (2.0f * this.margin), (2.0f * cellHeight) + this.margin);
    }
}
