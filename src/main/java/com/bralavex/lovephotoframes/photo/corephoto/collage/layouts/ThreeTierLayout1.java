package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class ThreeTierLayout1 extends BaseCellLayout {
    public ThreeTierLayout1() {
        super(3);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void layoutCells() {
        // Three rows share the height left after four margins and one gap; that gap is left unused
        // below the last row.
        float cellHeight = (1.0f - (this.margin * 4.0f)) - this.gap;
        float cellHeight2 = cellHeight / 3.0f;
        float cellHeight3 = (1.0f - (this.margin * 4.0f)) / 3.0f;
        // Three margin-only rows add up to 1 - 4 × margin. Adding two margins gives 1 - 2 ×
        // margin, which is 0.96 for margin 0.02.
        float cellHeight4 = 3.0f * cellHeight3;
        float cellWidth = this.margin;
        float cellY = this.margin;
        this.cells[0] = new RectF(cellWidth, cellY, (cellWidth * 2.0f) + cellHeight4, cellHeight2);
        float cellX = this.margin;
        float cellY3 = (2.0f * this.margin) + cellHeight2;
        this.cells[1] = new RectF(cellX, cellY3, (2.0f * this.margin) + cellHeight4, cellHeight2);
        float cellX2 = this.margin;
        float cellY4 = (3.0f * this.margin) + (2.0f * cellHeight2);
        this.cells[2] = new RectF(cellX2, cellY4, cellHeight4 + (2.0f * this.margin), cellHeight2);
    }
}
