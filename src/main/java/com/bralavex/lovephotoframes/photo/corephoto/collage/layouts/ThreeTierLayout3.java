package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class ThreeTierLayout3 extends BaseCellLayout {
    public ThreeTierLayout3() {
        super(3);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void layoutCells() {
        // This inverts the other three-column stagger: the outer cells start at three margins plus
        // two gap-reduced heights, and the middle cell starts at the top margin.
        float cellHeight = (1.0f - (this.margin * 4.0f)) / 3.0f;
        float cellHeight2 = ((1.0f - (this.margin * 4.0f)) - this.gap) / 3.0f;
        this.cells[0] = new RectF(this.margin, (3.0f * this.margin) + (2.0f * cellHeight2), cellHeight, cellHeight2);
        float cellX = (2.0f * this.margin) + cellHeight;
        this.cells[1] = new RectF(cellX, this.margin, cellHeight, cellHeight2);
        float cellX2 = (3.0f * this.margin) + (2.0f * cellHeight);
        float cellY = (3.0f * this.margin) + (2.0f * cellHeight2);
        this.cells[2] = new RectF(cellX2, cellY, cellHeight, cellHeight2);
    }
}
