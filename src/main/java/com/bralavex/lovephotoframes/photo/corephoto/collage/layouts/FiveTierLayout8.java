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
        // The grid is four columns by three rows. Two cells on top are each two columns plus a
        // margin wide. A large cell covers the left three columns of the lower two rows: three
        // units plus two margins across, two units plus one margin down. Two single cells fill the
        // right column.
        float cellWidth = (1.0f - (this.margin * 5.0f)) / 4.0f;
        float cellHeight = (1.0f - (this.margin * 4.0f)) / 3.0f;
        float cellWidth2 = 2.0f * cellWidth;
        float cellX = this.margin;
        float cellY = this.margin;
        float cellWidth3 = (3.0f * cellWidth) + (2.0f * this.margin);
        float cellHeight2 = (2.0f * cellHeight) + this.margin;
        this.cells[0] = new RectF(cellX, cellY, cellWidth2 + this.margin, cellHeight);
        float cellX2 = (3.0f * this.margin) + cellWidth2;
        float cellY2 = this.margin;
        this.cells[1] = new RectF(cellX2, cellY2, cellWidth2 + this.margin, cellHeight);
        float cellX3 = this.margin;
        float cellY3 = (2.0f * this.margin) + cellHeight;
        this.cells[2] = new RectF(cellX3, cellY3, cellWidth3, cellHeight2);
        float cellX4 = (4.0f * this.margin) + (3.0f * cellWidth);
        float cellY4 = (2.0f * this.margin) + cellHeight;
        this.cells[3] = new RectF(cellX4, cellY4, cellWidth, cellHeight);
        float cellX5 = (4.0f * this.margin) + (3.0f * cellWidth);
        float cellY5 = (3.0f * this.margin) + (2.0f * cellHeight);
        this.cells[4] = new RectF(cellX5, cellY5, cellWidth, cellHeight);
    }
}
