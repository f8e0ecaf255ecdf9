/*
 * Places one full-width cell at the top and leaves a band of height gap empty below it; with gap
 * 0.2 the cell is 0.96 by 0.76 and ends at 0.78.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class SingleCellLayout extends BaseCellLayout {
    public SingleCellLayout() {
        super(1);
    }

    @Override
    public void layoutCells() {
        float h = (1.0f - (this.margin * 2.0f)) - this.gap;
        this.cells[0] = new RectF(this.margin, this.margin, 1.0f - (this.margin * 2.0f), h);
    }

    @Override
    public String getKey() {
        return null;
    }
}
