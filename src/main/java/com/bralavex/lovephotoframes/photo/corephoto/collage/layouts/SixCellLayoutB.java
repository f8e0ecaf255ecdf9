/*
 * Stacks six horizontal strips, each five grid columns wide, alternating between the left margin
 * and one column in so they zigzag.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class SixCellLayoutB extends BaseCellLayout {
    public SixCellLayoutB() {
        super(6);
    }

    @Override
    public void layoutCells() {
        // On a six by six grid: cellW = (1 - 0.14) / 6 ≈ 0.143. Each strip spans five columns, so w
        // ≈ 0.797.
        float cellW = (1.0f - (this.margin * 7.0f)) / 6.0f;
        float cellH = (1.0f - (this.margin * 7.0f)) / 6.0f;
        float w = (cellW * 5.0f) + (this.margin * 4.0f);
        // Even indices start at the left margin and end near 0.817. Odd indices start at 0.04 +
        // 0.143 ≈ 0.183 and end at 0.98.
        this.cells[0] = new RectF(this.margin, this.margin, w, cellH);
        this.cells[1] = new RectF((this.margin * 2.0f) + cellW, (this.margin * 2.0f) + cellH, w, cellH);
        this.cells[2] = new RectF(this.margin, (this.margin * 3.0f) + (2.0f * cellH), w, cellH);
        this.cells[3] = new RectF((this.margin * 2.0f) + cellW, (this.margin * 4.0f) + (3.0f * cellH), w, cellH);
        this.cells[4] = new RectF(this.margin, (this.margin * 5.0f) + (4.0f * cellH), w, cellH);
        // Row k starts at (k + 1) margins plus k cell heights; the last row starts near 0.837 and
        // ends at 0.98.
        this.cells[5] = new RectF((this.margin * 2.0f) + cellW, (this.margin * 6.0f) + (5.0f * cellH), w, cellH);
    }

    @Override
    public String getKey() {
        return null;
    }
}
