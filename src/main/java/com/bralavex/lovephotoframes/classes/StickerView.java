/*
 * Builds a 120dp square ImageView centred in its FrameLayout parent and loads its image with
 * Picasso. ACTION_DOWN clears every sticker in CanvasHolder.canvasLayout and then activates this
 * one. Each ACTION_MOVE shifts it by translation. onDraw outlines it while it is active.
 */
package com.bralavex.lovephotoframes.classes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bralavex.lovephotoframes.CanvasHolder;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * A sticker on the collage canvas, loaded from an http url or a file path. A touch makes it the
 * active one (the one the opacity bar acts on, outlined); a drag moves it.
 */
public class StickerView extends ImageView {
    /**
     * Starts true, so a newly added sticker is outlined until another sticker is touched or
     * deselectAll runs.
     */
    private boolean active = true;
    private float lastX;
    private float lastY;
    private final Paint borderPaint = new Paint();

    public StickerView(Context context, String pathOrUrl) {
        super(context);
        // 120dp in pixels: on a density-3 screen this is 360 px.
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        setScaleType(ScaleType.FIT_CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // A string starting with "http" (which includes "https") is loaded as a URL; anything else
        // is loaded as a file path.
        if (pathOrUrl.startsWith("http")) {
            Picasso.get().load(pathOrUrl).into(this);
        } else {
            Picasso.get().load(new File(pathOrUrl)).into(this);
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        // invalidate makes onDraw add or drop the outline.
        invalidate();
    }

    public float getMyAlpha() {
        return getAlpha();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Clearing every sticker first and then activating this one leaves it the only
                // active sticker in the canvas layout.
                CanvasHolder.deselectAll();
                setActive(true);
                // Raw screen coordinates are used because the view itself moves under the finger;
                // view-local coordinates would shift with each translation.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move adds the finger's change since the last event: going from rawX 100 to
                // 130 moves the sticker 30 px right.
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
        }
        // Returning true claims the gesture, so the sticker keeps receiving MOVE events after
        // DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (active) {
            // The outline is the view's full bounds, drawn over the image.
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        }
    }
}
