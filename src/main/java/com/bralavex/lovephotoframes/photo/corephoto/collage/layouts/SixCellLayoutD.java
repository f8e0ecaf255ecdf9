/*
 * Sets six tall columns side by side that alternate between the top margin and one grid row lower,
 * giving a vertical zigzag.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class SixCellLayoutD extends BaseCellLayout {
    public SixCellLayoutD() {
        super(6);
    }

    @Override
    public void layoutCells() {
        // Six columns, cellW ≈ 0.143, each 5 * 0.143 + 0.08 ≈ 0.797 tall. Odd columns start one
        // grid row lower and so end at 0.98.
        float cellW = (1.0f - (this.margin * 7.0f)) / 6.0f;
        float cellH = (1.0f - (this.margin * 7.0f)) / 6.0f;
        float h = (cellH * 5.0f) + (this.margin * 4.0f);
        // Column k's left edge is (k + 1) margins plus k widths; column 0 starts at 0.02 and runs
        // down to about 0.817.
        this.cells[0] = new RectF(this.margin, this.margin, cellW, h);
        this.cells[1] = new RectF((cellW * 1.0f) + (2.0f * this.margin), (this.margin * 2.0f) + (cellH * 1.0f), cellW, h);
        this.cells[2] = new RectF((2.0f * cellW) + (3.0f * this.margin), this.margin, cellW, h);
        this.cells[3] = new RectF((3.0f * cellW) + (4.0f * this.margin), (this.margin * 2.0f) + (1.0f * cellH), cellW, h);
        this.cells[4] = new RectF((4.0f * cellW) + (5.0f * this.margin), this.margin, cellW, h);
        // The last column starts near 0.837 and ends at 0.98 across, matching the right margin.
        this.cells[5] = new RectF((5.0f * cellW) + (6.0f * this.margin), (cellH * 1.0f) + (2.0f * this.margin), cellW, h);
    }

    @Override
    public String getKey() {
        return null;
    }
}
