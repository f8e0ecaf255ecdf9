/*
 * Places three photo cells in three columns of a unit square, each a third of the width left after
 * four margins; the middle cell starts at the top margin and the outer two start one cell and one
 * margin lower.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class ThreeCellGridLayoutD extends BaseCellLayout{
    @Override
    public String getName() {
        return null;
    }

    public ThreeCellGridLayoutD() {
        super(3);
    }

    @Override
    public void layoutCells() {
        float cellWidth = (1.0f - margin * 4) / 3;
        float cellHeight = (1.0f - margin * 4) / 3;



        cells[0] = new RectF(margin, margin*2+cellHeight, cellWidth, margin+2 * cellHeight);
        cells[1] = new RectF(margin *2+cellWidth, margin, cellWidth, margin + cellHeight *2);
        cells[2] = new RectF(margin*3+cellWidth*2, cellHeight+ margin*2, cellWidth, margin + cellHeight * 2);


    }
}
