/*
 * Arranges five photo cells in a unit square on equal grid cells, each one fifth of the width left
 * after six margins, with the inherited margin setting every gap; layoutCells rewrites all five
 * entries of cells each time it runs.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FiveCellGridLayoutC extends BaseCellLayout {
    @Override
    public String getName() {
        return null;
    }

    public FiveCellGridLayoutC() {
        super(5);
    }

    @Override
    public void layoutCells() {
        float cellWidth = (1.0f - (margin * 6)) / 5.0f;
        float cellHeight = (1.0f - (margin * 6)) / 5.0f;

        float topRowY = margin;
        // middleRowY is two cell heights plus three margins down, and bottomRowY is three heights
        // plus four margins, giving 0.412 and 0.608 when margin is 0.02.
        float middleRowY = margin * 3 + cellHeight * 2;
        float bottomRowY = margin * 4 + cellHeight * 3;

        // Hàng 1: ảnh 1 bên trái và ảnh 2 bên phải
        cells[0] = new RectF(margin, topRowY, margin + cellWidth * 2, topRowY + cellHeight * 2);
        cells[1] = new RectF(margin * 4 + cellWidth * 3, topRowY, margin + cellWidth * 2, topRowY + cellHeight * 2);

        // Hàng 2: ảnh 3 ở giữa
        cells[2] = new RectF(margin * 3 + cellWidth * 2, middleRowY, cellWidth, cellHeight);

        // Hàng 3: ảnh 4 bên trái và ảnh 5 bên phải
        cells[3] = new RectF(margin, bottomRowY, margin + cellWidth * 2, topRowY + cellHeight * 2);
        cells[4] = new RectF(cellWidth * 3 + margin * 4, bottomRowY, margin + cellWidth * 2, topRowY + cellHeight * 2);
    }
}
