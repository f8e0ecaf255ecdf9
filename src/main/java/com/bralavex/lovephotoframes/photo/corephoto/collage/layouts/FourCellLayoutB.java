/*
 * Places a large square over the lower right three by three of a four by four grid, with small
 * cells at the top left corner and along the top and left edges.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FourCellLayoutB extends BaseCellLayout {
    public FourCellLayoutB() {
        super(4);
    }

    @Override
    public void layoutCells() {
        float cellW = (1.0f - (this.margin * 5.0f)) / 4.0f;
        float cellH = (1.0f - (this.margin * 5.0f)) / 4.0f;
        // Starts at grid row and column two, 0.265, and spans 0.715, ending at 0.98.
        this.cells[0] = new RectF((this.margin * 2.0f) + cellW, (this.margin * 2.0f) + cellH, (this.margin * 2.0f) + (cellW * 3.0f), (this.margin * 2.0f) + (cellW * 3.0f));
        // Column three of the top row, left = 0.06 + 0.45 = 0.51.
        this.cells[1] = new RectF((this.margin * 3.0f) + (cellW * 2.0f), this.margin, cellW, cellH);
        this.cells[2] = new RectF(this.margin, this.margin, cellW, cellH);
        // Row three of the left column, top = 0.51.
        this.cells[3] = new RectF(this.margin, (this.margin * 3.0f) + (cellH * 2.0f), cellW, cellH);
    }

    @Override
    public String getKey() {
        return null;
    }
}
