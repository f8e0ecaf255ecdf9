/*
 * Places five photo cells side by side in five columns of a unit square, with each column's left
 * edge one cellWidth plus one margin further right and the tops staggered.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FiveCellGridLayoutD extends BaseCellLayout {
    @Override
    public String getName() {
        return null;
    }

    public FiveCellGridLayoutD() {
        super(5);
    }

    @Override
    public void layoutCells() {
        float cellWidth = (1.0f - (margin * 6)) / 5.0f;
        float cellHeight = (1.0f - (margin * 6)) / 5.0f;


        cells[0] = new RectF(margin, margin, cellWidth, margin * 2 + cellHeight * 3);
        cells[1] = new RectF( margin * 2+cellWidth, margin*2+cellHeight, cellWidth, margin * 2 + cellHeight * 3);
        // The middle column's top is the lowest, at margin * 3 + cellHeight * 2; each column
        // toward either edge starts one cell and one margin higher.
        cells[2] = new RectF(margin*3+cellWidth*2, margin*3+cellHeight*2, cellWidth, margin * 2 + cellHeight * 3);
        cells[3] = new RectF(margin*4 + cellWidth*3, margin*2+cellHeight*1, cellWidth, margin * 2 + cellHeight * 3);
        cells[4] = new RectF(margin*5 + cellWidth*4, margin, cellWidth, margin * 2 + cellHeight * 3);




    }
}
