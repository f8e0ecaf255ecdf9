/*
 * Places three photo cells in a unit square: cells[0] and cells[1] are stacked in the left column,
 * and cells[2] starts at the top of the second column.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class ThreeCellGridLayoutB extends BaseCellLayout{
    @Override
    public String getName() {
        return null;
    }

    public ThreeCellGridLayoutB() {
        super(3);
    }

    @Override
    public void layoutCells() {
        float cellWidth = (1.0f - margin * 4) / 3;
        float cellHeight = (1.0f - margin * 4) / 3;

        float topRowY = margin;
        // The second row starts one cell and one margin below the first, at 0.04 + 0.307 ≈ 0.347
        // when margin is 0.02.
        float middleRowY = margin * 2 + cellHeight;

        cells[0] = new RectF(margin, topRowY, cellWidth, cellHeight);
        cells[1] = new RectF(margin, middleRowY, cellWidth, cellHeight * 2 + margin);
        cells[2] = new RectF(margin*2+ cellWidth, topRowY, margin + cellWidth * 2, cellHeight * 3 + margin * 2);

    }
}
