/*
 * Stacks two full-width rows pushed down by gap, leaving gap plus one margin above them.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class TwoTierLayout4 extends BaseCellLayout {
    public TwoTierLayout4() {
        super(2);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void layoutCells() {
        float cellWidth = 1.0f - (this.margin * 2.0f);
        float cellHeight = ((1.0f - (this.margin * 3.0f)) - this.gap) / 2.0f;
        this.cells[0] = new RectF(this.margin, this.margin + this.gap, cellWidth, cellHeight);
        // With a top of gap + 2m + one row, the bottom lands at gap + 2m + two rows = 1 - m,
        // because the row height already excludes gap.
        this.cells[1] = new RectF(this.margin, this.gap + (2.0f * this.margin) + cellHeight, cellWidth, cellHeight);
    }
}
