/*
 * Stacks two rows, with the lower one shifted right by gap.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class TwoTierLayout1 extends BaseCellLayout {
    public TwoTierLayout1() {
        super(2);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void layoutCells() {
        // The width is narrowed by gap so the shifted row, which starts at m + gap, ends at 1 - m.
        float cellWidth = (1.0f - (this.margin * 2.0f)) - this.gap;
        float cellHeight = (1.0f - (this.margin * 3.0f)) / 2.0f;
        this.cells[0] = new RectF(this.margin, this.margin, cellWidth, cellHeight);
        this.cells[1] = new RectF(this.margin + this.gap, (this.margin * 2.0f) + cellHeight, cellWidth, cellHeight);
    }
}
