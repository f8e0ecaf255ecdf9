package com.bralavex.lovephotoframes.classes;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A mask bitmap of a FrameLayer: centre and size as fractions of the drawn rect, each side moved by
 * its factor times the gap thickness. By default each side moves half a thickness inward and the
 * bitmap is stretched to the rect (mode 1); mode 0 scales both axes by the shorter side.
 */
public class MaskItem {
    public int resId;
    public float centerX;
    public float centerY;
    public float width;
    public float height;
    public float leftFactor = 0.5f;
    public float topFactor = 0.5f;
    public float rightFactor = -0.5f;
    public float bottomFactor = -0.5f;
    public int mode = 1;
    /** Loaded from resId by load() before the layer is drawn. */
    public Bitmap bitmap;

    public MaskItem(int resId, float centerX, float centerY, float width, float height) {
        this.resId = resId;
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
    }

    public MaskItem(int resId, float centerX, float centerY, float width, float height, int mode) {
        this(resId, centerX, centerY, width, height);
        this.mode = mode;
    }

    public MaskItem(int resId, float centerX, float centerY, float width, float height,
                    float leftFactor, float topFactor, float rightFactor, float bottomFactor) {
        this(resId, centerX, centerY, width, height);
        this.leftFactor = leftFactor;
        this.topFactor = topFactor;
        this.rightFactor = rightFactor;
        this.bottomFactor = bottomFactor;
    }

    public void load(Resources resources) {
        if (bitmap == null) bitmap = BitmapFactory.decodeResource(resources, resId);
    }
}
