/*
 * Stacks three photo cells in rows down a unit square, each starting at the left margin, with the
 * inherited gap pushing all three below the top.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class ThreeCellGridLayoutE extends BaseCellLayout{
    @Override
    public String getName() {
        return null;
    }

    public ThreeCellGridLayoutE() {
        super(3);
    }

    @Override
    public void layoutCells() {
        float cellHeight = (1.0f - (margin * 4)-gap) / 3.0f;
        // Dividing by three and then multiplying by three leaves cellWidth equal to 1 - margin *
        // 4, which is 0.92 for a margin of 0.02.
        float cellWidth = (1.0f - (margin * 4)) / 3.0f * 3;

        cells[0] = new RectF(margin, margin+gap, margin*2 + cellWidth, cellHeight);
        cells[1] = new RectF(margin, gap + margin*2  + cellHeight, margin*2+cellWidth,  cellHeight);
        cells[2] = new RectF(margin, gap + margin*3 + cellHeight*2, cellWidth + margin*2 ,cellHeight);
    }
}
