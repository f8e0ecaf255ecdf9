package com.bralavex.lovephotoframes;

import android.view.View;
import android.widget.FrameLayout;

import com.bralavex.lovephotoframes.classes.StickerView;

/**
 * The collage canvas shared by the editor, its FrameLayers and the sticker fragment: its size in
 * pixels, the gap thickness as a fraction of its longer side (scale), and the layout that holds it
 * and its stickers.
 */
public class CanvasHolder {
    public static int width;
    public static int height;
    public static float scale = 0.01f;
    public static FrameLayout canvasLayout;

    /** Leaves no sticker active. */
    public static void deselectAll() {
        if (canvasLayout == null) return;
        for (int i = 0; i < canvasLayout.getChildCount(); i++) {
            View child = canvasLayout.getChildAt(i);
            if (child instanceof StickerView) {
                ((StickerView) child).setActive(false);
            }
        }
    }
}
