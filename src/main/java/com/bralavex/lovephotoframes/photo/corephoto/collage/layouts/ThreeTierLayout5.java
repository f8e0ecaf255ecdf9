/*
 * Places three equal columns, each dropped by gap from the one to its left, forming a staircase.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class ThreeTierLayout5 extends BaseCellLayout {
    public ThreeTierLayout5() {
        super(3);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void layoutCells() {
        float cellWidth = (1.0f - (this.margin * 4.0f)) / 3.0f;
        // The height gives up two gaps so the third column, which starts at m + 2 gap, ends at 1 -
        // m; the first column ends 2 gap + m above the bottom.
        float cellHeight = (1.0f - (this.gap * 2.0f)) - (this.margin * 2.0f);
        this.cells[0] = new RectF(this.margin, this.margin, cellWidth, cellHeight);
        this.cells[1] = new RectF((2.0f * this.margin) + cellWidth, this.margin + this.gap, cellWidth, cellHeight);
        this.cells[2] = new RectF((3.0f * this.margin) + (2.0f * cellWidth), this.margin + (2.0f * this.gap), cellWidth, cellHeight);
    }
}
