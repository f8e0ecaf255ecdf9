/*
 * On a three-column, four-row grid, two small cells stack at the upper left beside a large upper
 * right cell. One full-width cell lies below them over the bottom half.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FourCellLayoutH extends BaseCellLayout {
    public FourCellLayoutH() {
        super(4, 0.15f);
    }

    @Override
    public void layoutCells() {
        float cellW = (1.0f - (this.margin * 4.0f)) / 3.0f;
        float cellH = (1.0f - (this.margin * 5.0f)) / 4.0f;
        // cellW ≈ 0.307 and cellH = 0.225 with margin 0.02.
        this.cells[0] = new RectF(this.margin, this.margin, cellW, cellH);
        this.cells[1] = new RectF(this.margin, (this.margin * 2.0f) + cellH, cellW, cellH);
        // Starts at x ≈ 0.347, width ≈ 0.633 and height 0.47, so it ends at 0.98 across and 0.49
        // down.
        this.cells[2] = new RectF((this.margin * 2.0f) + cellW, this.margin, (2.0f * cellW) + this.margin, (2.0f * cellH) + this.margin);
        // Starts at y 0.51 with width 0.96 and height 0.47, ending at 0.98.
        this.cells[3] = new RectF(this.margin, (this.margin * 3.0f) + (2.0f * cellH), (3.0f * cellW) + (2.0f * this.margin), this.margin + (2.0f * cellH));
    }

    @Override
    public String getKey() {
        return null;
    }
}
