/*
 * Combines a three-column and a four-row grid: one full-width cell over the top half, two small
 * cells stacked at the lower left, and a large cell at the lower right.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FourCellLayoutG extends BaseCellLayout {
    public FourCellLayoutG() {
        super(4, 0.15f);
    }

    @Override
    public void layoutCells() {
        // cellW ≈ 0.307 from three columns, and cellH = 0.225 from four rows.
        float cellW = (1.0f - (this.margin * 4.0f)) / 3.0f;
        float cellH = (1.0f - (this.margin * 5.0f)) / 4.0f;
        // Height 2 * 0.225 + 0.02 = 0.47, ending at 0.49.
        this.cells[0] = new RectF(this.margin, this.margin, (this.margin * 2.0f) + (cellW * 3.0f), (2.0f * cellH) + this.margin);
        this.cells[1] = new RectF(this.margin, (this.margin * 3.0f) + (2.0f * cellH), cellW, cellH);
        this.cells[2] = new RectF(this.margin, (cellH * 3.0f) + (4.0f * this.margin), cellW, cellH);
        // Starts at x ≈ 0.347, y = 0.51 and spans about 0.633 by 0.47, reaching 0.98 on both axes.
        this.cells[3] = new RectF((this.margin * 2.0f) + cellW, (2.0f * cellH) + (3.0f * this.margin), this.margin + (2.0f * cellW), this.margin + (2.0f * cellH));
    }

    @Override
    public String getKey() {
        return null;
    }
}
