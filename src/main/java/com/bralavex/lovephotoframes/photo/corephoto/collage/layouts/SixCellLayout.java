/*
 * Builds two columns of three cells. The left column leaves an extra gap before its last cell, and
 * the right column starts one gap down.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class SixCellLayout extends BaseCellLayout {
    public SixCellLayout() {
        super(6);
    }

    @Override
    public void layoutCells() {
        // With the default gap of 0.2: cellW = (1 - 0.06) / 2 = 0.47 and cellH = (1 - 0.08 - 0.2) /
        // 3 = 0.24.
        float cellW = (1.0f - (this.margin * 3.0f)) / 2.0f;
        float cellH = ((1.0f - (this.margin * 4.0f)) - this.gap) / 3.0f;
        this.cells[0] = new RectF(this.margin, this.margin, cellW, cellH);
        this.cells[1] = new RectF(this.margin, (this.margin * 2.0f) + cellH, cellW, cellH);
        // The gap sits between cells 1 and 2: cell 1 ends at 0.52 and cell 2 starts at 0.74.
        this.cells[2] = new RectF(this.margin, (this.gap + (this.margin * 3.0f)) + (2.0f * cellH), cellW, cellH);
        // The right column sits at x = 0.04 + 0.47 = 0.51, with its top pushed to 0.22 by the gap.
        // Cell 5 then ends at 0.98, like cell 2.
        this.cells[3] = new RectF((this.margin * 2.0f) + cellW, this.margin + this.gap, cellW, cellH);
        this.cells[4] = new RectF((this.margin * 2.0f) + cellW, (this.gap + (2.0f * this.margin)) + cellH, cellW, cellH);
        this.cells[5] = new RectF((this.margin * 2.0f) + cellW, (this.gap + (3.0f * this.margin)) + (2.0f * cellH), cellW, cellH);
    }

    @Override
    public String getKey() {
        return null;
    }
}
