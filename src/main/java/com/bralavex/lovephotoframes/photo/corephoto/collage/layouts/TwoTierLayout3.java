package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class TwoTierLayout3 extends BaseCellLayout {
    public TwoTierLayout3() {
        super(2);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void layoutCells() {
        // Same two columns as the other side-by-side pair, except the left cell is the one lowered
        // by a gap and the right cell stays at the top margin.
        float cellWidth = (1.0f - (this.margin * 3.0f)) / 2.0f;
        float cellHeight = (1.0f - (this.margin * 2.0f)) - this.gap;
        float cellX = this.margin;
        float cellY = this.margin + this.gap;
        this.cells[0] = new RectF(cellX, cellY, cellWidth, cellHeight);
        float cellX2 = 2.0f * this.margin;
        this.cells[1] = new RectF(cellX2 + cellWidth, this.margin, cellWidth, cellHeight);
    }
}
