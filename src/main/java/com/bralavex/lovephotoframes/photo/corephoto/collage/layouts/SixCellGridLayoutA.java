/*
 * Places six photo cells in two columns of three rows inside a unit square, with every top pushed
 * down by the inherited gap.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class SixCellGridLayoutA extends BaseCellLayout {
    @Override
    public String getName() {
        return null;
    }

    public SixCellGridLayoutA() {
        super(6);
    }

    @Override
    public void layoutCells() {
        float cellWidth = (1.0f - (margin * 3)) / 2.0f;
        // gap is taken from the height before dividing, so the rows and margins still fit below
        // it; margin 0.02 and gap 0.1 give 0.82 / 3 ≈ 0.273.
        float cellHeight = (1.0f - (margin * 4)-gap) / 3.0f;

        cells[0] = new RectF(margin, margin+gap, cellWidth, cellHeight);
        cells[1] = new RectF(margin, margin*2+gap + cellHeight, cellWidth, cellHeight);
        cells[2] = new RectF(margin, gap + margin * 3 + cellHeight *2, cellWidth, cellHeight);
        cells[3] = new RectF(margin*2 + cellWidth, gap+margin, cellWidth, cellHeight);
        cells[4] = new RectF(margin*2 + cellWidth, gap+margin*2 + cellHeight, cellWidth, cellHeight);
        cells[5] = new RectF(margin*2 + cellWidth, gap+margin * 3 + cellHeight*2, cellWidth, cellHeight);
    }
}
