/*
 * Places three photo cells in three columns of a unit square, each column a third of the width
 * left after four margins; the outer cells start at the top margin and the middle cell starts one
 * cell and one margin lower.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class ThreeCellGridLayoutC extends BaseCellLayout{
    @Override
    public String getName() {
        return null;
    }

    public ThreeCellGridLayoutC() {
        super(3);
    }

    @Override
    public void layoutCells() {
        float cellWidth = (1.0f - margin * 4) / 3;
        float cellHeight = (1.0f - margin * 4) / 3;

        cells[0] = new RectF(margin, margin, cellWidth, margin +2 * cellHeight);
        cells[1] = new RectF(margin*2+cellWidth, margin*2+cellHeight, cellWidth, margin+2*cellHeight);
        cells[2] = new RectF(margin *3 +2*cellWidth, margin, cellWidth, margin+2*cellHeight);
    }
}
