/*
 * Places five photo cells in a unit square on a five-by-five grid of equal cells separated by the
 * inherited margin, writing cells[0] through cells[4] on each layoutCells call.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class FiveCellGridLayoutB extends BaseCellLayout {
    @Override
    public String getName() {
        return null;
    }

    public FiveCellGridLayoutB() {
        super(5);
    }

    @Override
    public void layoutCells() {
float cellWidth=(1-margin*6)/5;
        float cellHeight=(1-margin*6)/5;

        float topRowY = margin;
        // bottomRowY starts after three cells and four margins, at 0.08 + 0.528 = 0.608 when
        // margin is 0.02; cells[3] repeats this sum inline.
        float bottomRowY = margin * 4 + cellHeight * 3;

// hàng 1 2 ảnh
        cells[0] = new RectF(margin, topRowY, margin + cellWidth * 2, topRowY + cellHeight * 2);// 2 phần
        cells[1] = new RectF(margin* 4 + cellWidth *3, topRowY, margin + cellWidth * 2, topRowY + cellHeight * 2);//2 phần

// hàng 2 1 ảnh cao
        cells[2] = new RectF(margin * 3 + cellWidth * 2,margin*2+ cellHeight*1 , cellWidth, cellHeight*3);
// hàng 3 2 ảnh rộng

        cells[3] = new RectF(margin,margin*4+cellHeight*3 , margin + cellWidth * 2, topRowY + cellHeight * 2);//2 phần

        cells[4] = new RectF(margin* 4 + cellWidth *3, bottomRowY, margin + cellWidth * 2, topRowY + cellHeight * 2);//2 phần

    }
}
