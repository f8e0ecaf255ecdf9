/*
 * Stacks three rows of equal size, each shifted right by gap from the one above, forming a
 * staircase.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class ThreeTierLayout4 extends BaseCellLayout {
    public ThreeTierLayout4() {
        super(3);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void layoutCells() {
        // The width gives up two gaps so the last row, which starts at m + 2 gap, ends at 1 - m;
        // the first row then stops 2 gap + m short of the right edge.
        float cellWidth = (1.0f - (this.gap * 2.0f)) - (this.margin * 2.0f);
        float cellHeight = (1.0f - (this.margin * 4.0f)) / 3.0f;
        this.cells[0] = new RectF(this.margin, this.margin, cellWidth, cellHeight);
        this.cells[1] = new RectF(this.margin + this.gap, (2.0f * this.margin) + cellHeight, cellWidth, cellHeight);
        this.cells[2] = new RectF(this.margin + (2.0f * this.gap), (3.0f * this.margin) + (2.0f * cellHeight), cellWidth, cellHeight);
    }
}
