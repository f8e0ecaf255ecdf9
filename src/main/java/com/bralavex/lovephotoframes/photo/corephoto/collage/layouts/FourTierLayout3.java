/*
 * Stacks four equal-height rows, each three columns plus two margins wide, alternating flush left
 * (rows 0 and 2) and shifted one column right (rows 1 and 3).
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FourTierLayout3 extends BaseCellLayout {
    public FourTierLayout3() {
        super(4);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void layoutCells() {
        float cellSize = (1.0f - (this.margin * 5.0f)) / 4.0f;
        float cellHeight = (1.0f - (this.margin * 5.0f)) / 4.0f;
        // This holds only the three columns; each width adds the two inner margins, so a shifted
        // row ends at 2m + four columns + 2m = 1 - m.
        float rowWidth = cellSize * 3.0f;
        this.cells[0] = new RectF(this.margin, this.margin, (this.margin * 2.0f) + rowWidth, cellHeight);
        this.cells[1] = new RectF((this.margin * 2.0f) + cellSize, (this.margin * 2.0f) + cellHeight, (this.margin * 2.0f) + rowWidth, cellHeight);
        this.cells[2] = new RectF(this.margin, (this.margin * 3.0f) + (cellHeight * 2.0f), (this.margin * 2.0f) + rowWidth, cellHeight);
        this.cells[3] = new RectF(cellSize + (this.margin * 2.0f), (4.0f * this.margin) + (3.0f * cellHeight), rowWidth + (this.margin * 2.0f), cellHeight);
    }
}
