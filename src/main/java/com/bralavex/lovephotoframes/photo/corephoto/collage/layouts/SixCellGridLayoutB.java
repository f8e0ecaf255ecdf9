/*
 * Places six photo cells in two columns of three rows inside a unit square, with the first row
 * starting at the top margin.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class SixCellGridLayoutB extends BaseCellLayout {

    @Override
    public String getName() {
        return null;
    }
    public SixCellGridLayoutB() {
        super(6);
    }


    @Override
    public void layoutCells() {
        // The second column starts at margin * 2 + cellWidth; with margin 0.02, cellWidth is (1 -
        // 0.06) / 2 = 0.47, so that column starts at 0.51.
        float cellWidth = (1.0f - (margin * 3)) / 2.0f;
        float cellHeight = (1.0f - (margin * 4)-gap) / 3.0f;
        cells[0] = new RectF(margin,margin, cellWidth, cellHeight);
        cells[1] = new RectF( margin, margin*2+cellHeight, cellWidth,cellHeight);
        cells[2] = new RectF(margin, margin*3+ cellHeight*2, cellWidth,cellHeight);
        cells[3] = new RectF(margin*2 + cellWidth,margin, cellWidth,cellHeight);
        cells[4] = new RectF(margin*2 + cellWidth,margin*2+ cellHeight, cellWidth,cellHeight);
        cells[5] = new RectF(margin*2+ cellWidth, margin*3+cellHeight*2,cellWidth, cellHeight);
    }
}
