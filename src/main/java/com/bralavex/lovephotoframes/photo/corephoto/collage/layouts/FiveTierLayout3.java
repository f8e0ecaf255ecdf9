/*
 * Gives the same five zigzag rows as the flush-left-first variant but in the opposite phase: rows
 * 0, 2 and 4 are shifted one column right and rows 1 and 3 sit flush left.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FiveTierLayout3 extends BaseCellLayout {
    public FiveTierLayout3() {
        super(5);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void layoutCells() {
        float cellWidth = (1.0f - (this.margin * 6.0f)) / 5.0f;
        float cellHeight = (1.0f - (this.margin * 6.0f)) / 5.0f;
        float rowWidth = (cellWidth * 4.0f) + (this.margin * 3.0f);
        this.cells[0] = new RectF((2.0f * this.margin) + cellWidth, this.margin, rowWidth, cellHeight);
        this.cells[1] = new RectF(this.margin, (2.0f * this.margin) + cellHeight, rowWidth, cellHeight);
        this.cells[2] = new RectF((2.0f * this.margin) + cellWidth, (3.0f * this.margin) + (2.0f * cellHeight), rowWidth, cellHeight);
        this.cells[3] = new RectF(this.margin, (4.0f * this.margin) + (3.0f * cellHeight), rowWidth, cellHeight);
        // This is the same x as rows 0 and 2 with the terms swapped; 2m + one column + four
        // columns + 3m puts the right edge at 1 - m.
        this.cells[4] = new RectF(cellWidth + (2.0f * this.margin), (5.0f * this.margin) + (4.0f * cellHeight), rowWidth, cellHeight);
    }
}
