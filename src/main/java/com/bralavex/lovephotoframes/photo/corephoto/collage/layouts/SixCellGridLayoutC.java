/*
 * Places six photo cells in two columns of three rows in a unit square; cells[0] starts at the top
 * margin, while every other cell is shifted down by the inherited gap.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class SixCellGridLayoutC extends BaseCellLayout {

    @Override
    public String getName() {
        return null;
    }

    public SixCellGridLayoutC() {
        super(6);
    }

    @Override
    public void layoutCells() {
        float cellWidth = (1.0f - (margin * 3)) / 2.0f;
        float cellHeight = (1.0f - (margin * 4)-gap) / 3.0f;
        cells[0] = new RectF(margin,margin, cellWidth, cellHeight);
        cells[1] = new RectF( margin, margin*2 + gap+cellHeight, cellWidth, cellHeight);
        cells[2] = new RectF(margin, gap +margin*3+ cellHeight*2 , cellWidth, cellHeight);
        // The right column starts at margin * 2 + cellWidth, which is 0.51 when margin is 0.02,
        // since cellWidth is (1 - 0.06) / 2 = 0.47.
        cells[3] = new RectF(margin*2 + cellWidth,margin+gap, cellWidth,cellHeight);
        cells[4] = new RectF(margin*2 + cellWidth,margin*2+ cellHeight+gap, cellWidth, cellHeight);
        cells[5] = new RectF(margin*2+ cellWidth, margin*3+cellHeight*2 +gap, cellWidth,cellHeight);
    }
}
