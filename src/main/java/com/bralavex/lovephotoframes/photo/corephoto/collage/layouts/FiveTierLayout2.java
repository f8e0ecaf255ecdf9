package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FiveTierLayout2 extends BaseCellLayout {
    public FiveTierLayout2() {
        super(5);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void layoutCells() {
        // Five rows share the height left after six margins. Each row is four units plus three
        // margins wide, which leaves one unit plus a margin spare. Odd rows skip that strip. With
        // margin 0.02 the unit is 0.176 and the row width is 0.764.
        float cellWidth = (1.0f - (this.margin * 6.0f)) / 5.0f;
        float cellHeight2 = (1.0f - (this.margin * 6.0f)) / 5.0f;
        float cellWidth2 = (cellWidth * 4.0f) + (this.margin * 3.0f);
        this.cells[0] = new RectF(this.margin, this.margin, cellWidth2, cellHeight2);
        float cellX = (2.0f * this.margin) + cellWidth;
        float cellY = (2.0f * this.margin) + cellHeight2;
        this.cells[1] = new RectF(cellX, cellY, cellWidth2, cellHeight2);
        float cellX2 = this.margin;
        float cellY2 = (3.0f * this.margin) + (2.0f * cellHeight2);
        this.cells[2] = new RectF(cellX2, cellY2, cellWidth2, cellHeight2);
        float cellX3 = (2.0f * this.margin) + cellWidth;
        float cellY3 = (4.0f * this.margin) + (3.0f * cellHeight2);
        this.cells[3] = new RectF(cellX3, cellY3, cellWidth2, cellHeight2);
        float cellX4 = this.margin;
        float cellY4 = (5.0f * this.margin) + (4.0f * cellHeight2);
        this.cells[4] = new RectF(cellX4, cellY4, cellWidth2, cellHeight2);
    }
}
