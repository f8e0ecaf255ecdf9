/*
 * Places three photo cells in a unit square: cells[0] on the left, two columns wide, and cells[1]
 * above cells[2] in the right column, with one cell a third of the space left after four margins.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class ThreeCellGridLayoutA extends BaseCellLayout{
    @Override
    public String getName() {
        return null;
    }

    public ThreeCellGridLayoutA() {
        super(3);
    }

    @Override
    public void layoutCells() {
        float cellWidth = (1.0f - margin * 4) / 3;
        float cellHeight = (1.0f - margin * 4) / 3;

        // largeWidth and smallHeight are each two cells, about 0.613 when margin is 0.02, since
        // one cell is (1 - 0.08) / 3 ≈ 0.307.
        float largeWidth = cellWidth * 2;
        float smallHeight= 2 * cellHeight;
        // Ảnh 1 lớn bên trái (chiếm 2 phần)
        cells[0] = new RectF(margin, margin, margin + largeWidth , margin * 2 + cellHeight * 3);

        // Ảnh 2 bên phải trên (nhỏ)
        cells[1] = new RectF( margin * 3+largeWidth, margin, cellWidth, margin+smallHeight);

        // Ảnh 3 bên phải dưới (nhỏ)
        cells[2] = new RectF(margin * 3 + largeWidth, margin * 3 + smallHeight, cellWidth, cellHeight);
    }
}
