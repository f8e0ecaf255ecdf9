/*
 * Stacks three rows of equal height, each 1 - 2m wide, since contentWidth reduces to 1 - 4m and
 * the two margins are added back.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class ThreeTierLayout1 extends BaseCellLayout {
    public ThreeTierLayout1() {
        super(3);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void layoutCells() {
        // gap is taken out of the height before it is split into thirds, so the last row ends at
        // 3m + three rows = 1 - m - gap, leaving gap plus one margin below it.
        float cellHeight = ((1.0f - (this.margin * 4.0f)) - this.gap) / 3.0f;
        float contentWidth = 3.0f * ((1.0f - (this.margin * 4.0f)) / 3.0f);
        this.cells[0] = new RectF(this.margin, this.margin, (this.margin * 2.0f) + contentWidth, cellHeight);
        this.cells[1] = new RectF(this.margin, (2.0f * this.margin) + cellHeight, (2.0f * this.margin) + contentWidth, cellHeight);
        this.cells[2] = new RectF(this.margin, (3.0f * this.margin) + (2.0f * cellHeight), contentWidth + (2.0f * this.margin), cellHeight);
    }
}
