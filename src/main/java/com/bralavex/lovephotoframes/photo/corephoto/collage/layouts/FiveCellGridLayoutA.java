/*
 * Lays out five photo cells in a unit square, building each RectF from the inherited margin and a
 * cell size that splits the space left after six margins into five equal parts; layoutCells
 * overwrites cells[0] through cells[4] on each call.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FiveCellGridLayoutA extends BaseCellLayout {
    @Override
    public String getName() {
        return null;
    }

    public FiveCellGridLayoutA() {
        super(5);
    }

    @Override
    public void layoutCells() {
        // With margin 0.02, cellWidth is (1 - 0.12) / 5 = 0.176.
        float cellWidth = (1.0f - (margin * 6)) / 5.0f;
        float cellHeight = (1.0f - (margin * 6)) / 5.0f;

        float topRowY = margin;
        // This row starts below two cells and three margins, at 0.06 + 0.352 = 0.412 when margin
        // is 0.02.
        float middleRowY = margin * 3 + cellHeight * 2;
        float bottomRowY = margin * 4 + cellHeight * 3;

        // Hàng 1: ảnh 1 bên trái và ảnh 2 bên phải
        cells[0] = new RectF(margin, topRowY, margin + cellWidth * 2, topRowY + cellHeight * 2);
        cells[1] = new RectF(margin * 4 + cellWidth * 3, topRowY, margin + cellWidth * 2, topRowY + cellHeight * 2);

        // Hàng 2: ảnh 3 ở giữa
        cells[2] = new RectF(cellWidth + margin * 2, middleRowY, margin * 2 + cellWidth * 3, cellHeight);

        // Hàng 3: ảnh 4 bên trái và ảnh 5 bên phải
        cells[3] = new RectF(margin, bottomRowY, margin + cellWidth * 2, topRowY + cellHeight * 2);
        cells[4] = new RectF(cellWidth * 3 + margin * 4, bottomRowY, margin + cellWidth * 2, topRowY + cellHeight * 2);
    }
}
