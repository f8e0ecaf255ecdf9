/*
 * Stacks two half-height cells offset by gap, the top one pushed right and the bottom one flush
 * left; with gap 0.2 each is 0.76 wide.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.RectF;

public class TwoCellLayout extends BaseCellLayout {
    public TwoCellLayout() {
        super(2);
    }

    @Override
    public void layoutCells() {
        float w = (1.0f - (this.margin * 2.0f)) - this.gap;
        // h = (1 - 0.06) / 2 = 0.47, so the lower cell starts at 0.51 and ends at 0.98.
        float h = (1.0f - (this.margin * 3.0f)) / 2.0f;
        this.cells[0] = new RectF(this.margin + this.gap, this.margin, w, h);
        this.cells[1] = new RectF(this.margin, (this.margin * 2.0f) + h, w, h);
    }

    @Override
    public String getKey() {
        return null;
    }
}
