/*
 * Places four small squares in the corners of a four-by-four grid and one two-by-two cell in the
 * centre. Unlike the other layouts here, the constructor passes the base class a second value,
 * 0.15f, alongside the cell count.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FiveTierLayout4 extends BaseCellLayout {
    public FiveTierLayout4() {
        super(5, 0.15f);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void layoutCells() {
        float cellHeight = (1.0f - (this.margin * 5.0f)) / 4.0f;
        float cellWidth = (1.0f - (this.margin * 5.0f)) / 4.0f;
        this.cells[0] = new RectF(this.margin, this.margin, cellWidth, cellHeight);
        float rightX = (4.0f * this.margin) + (3.0f * cellWidth);
        this.cells[1] = new RectF(rightX, this.margin, cellWidth, cellHeight);
        float centerX = (2.0f * this.margin) + cellWidth;
        float centerY = (2.0f * this.margin) + cellHeight;
        // The centre cell spans two cells plus the margin between them; with margin 0.02 each cell
        // is 0.225, the centre is 0.47 wide starting at 0.265, and the right column starts at
        // 0.755.
        this.cells[2] = new RectF(centerX, centerY, (cellWidth * 2.0f) + this.margin, (2.0f * cellHeight) + this.margin);
        float bottomY = (4.0f * this.margin) + (3.0f * cellHeight);
        this.cells[3] = new RectF(this.margin, bottomY, cellWidth, cellHeight);
        this.cells[4] = new RectF(rightX, bottomY, cellWidth, cellHeight);
    }
}
