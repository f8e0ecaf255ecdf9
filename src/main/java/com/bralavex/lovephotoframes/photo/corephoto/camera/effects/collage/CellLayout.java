package com.bralavex.lovephotoframes.photo.corephoto.camera.effects.collage;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * A collage camera layout: cells given as left, top, width and height fractions of the frame.
 */
public interface CellLayout {

    String[] getNames();

    void setLevel(int level);

    String describe();

    int getOffset();

    RectF getCell(int i);

    String getLabel();

    void setMargin(float margin);

    int getLevel();

    void layoutCells();

    Bitmap createThumbnail();

    /** The cell at (x, y) in frame fractions with y measured from the bottom, or -1. */
    int hitTest(float x, float y);

    String getShaderSnippet();

    String getHint();

    int getCellCount();

    default String getKey() {
        return null;
    }

    default String getName() {
        return null;
    }
}
