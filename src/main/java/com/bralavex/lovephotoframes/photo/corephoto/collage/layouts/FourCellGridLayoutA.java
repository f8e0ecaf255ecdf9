/*
 * Places four photo cells in a unit square, one per row, using a cell size of a quarter of the
 * space left after five margins.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FourCellGridLayoutA extends BaseCellLayout {

    @Override
    public String getName() {
        return null;
    }

    public FourCellGridLayoutA() {
        super(4);
    }

    @Override
    public void layoutCells() {
        float cellWidth = (1.0f - (margin * 5)) / 4.0f;
        float cellHeight = (1.0f - (margin * 5)) / 4.0f;

        float topRowY = margin;

        cells[0] = new RectF(margin, topRowY, margin * 2 + cellWidth * 3, cellHeight);//3 phần
        // Odd-indexed cells start at margin * 2 + cellWidth, one column and one margin to the
        // right of the even-indexed ones, which start at the left margin.
        cells[1] = new RectF(margin * 2 + cellWidth * 1, margin * 2 + cellHeight, margin * 2 + cellWidth * 3, cellHeight);
        cells[2] = new RectF(margin, margin * 3 + cellHeight * 2, margin * 2 + cellWidth * 3, cellHeight);
        cells[3] = new RectF(margin * 2 + cellWidth * 1, margin*4+ cellHeight*3, margin * 2 + cellWidth * 3, cellHeight);
    }
}
