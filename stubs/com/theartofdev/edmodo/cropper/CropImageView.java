// Stand-in for CropImageView of the Android Image Cropper library (com.theartofdev.edmodo.cropper),
// which no registry serves: the picture (fitted to the view) with a crop window, the whole picture
// at first; dragging inside the window moves it, dragging a corner resizes it. Also its Guidelines
// and CropResult.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the picture fitted and centred in the view, dims all outside a crop rectangle kept in
 * picture pixels, and maps touches back through the inverse fit so that corners resize the
 * rectangle and the inside moves it.
 */
public class CropImageView extends View {
    public enum Guidelines {OFF, ON_TOUCH, ON}

    /**
     * Holds only the Uri and the error, while the library's result also carries the original Uri,
     * the crop rectangle and the rotation.
     */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    private static final int MOVE = 4;
    private Bitmap bitmap;
    private final Rect cropRect = new Rect(); // in picture pixels
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int touched = -1; // corner 0..3 (left-top, right-top, right-bottom, left-bottom), MOVE, or none
    private final Rect startRect = new Rect();
    private float startX, startY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public Bitmap getCroppedImage() {
        return Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }

    /** Picture pixels -> view pixels: the picture fitted into the view, centred. */
    private Matrix imageMatrix() {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        Matrix matrix = imageMatrix();
        canvas.drawBitmap(bitmap, matrix, null);
        RectF window = new RectF(cropRect);
        matrix.mapRect(window);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), window.top, paint);
        canvas.drawRect(0, window.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, window.top, window.left, window.bottom, paint);
        canvas.drawRect(window.right, window.top, getWidth(), window.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touched != -1)) {
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3, y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, paint);
                canvas.drawLine(window.left, y, window.right, y, paint);
            }
        }
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        canvas.drawRect(window, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        Matrix inverse = new Matrix();
        imageMatrix().invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float reach = 24 * getResources().getDisplayMetrics().density / imageMatrix().mapRadius(1);
                float[] corners = {cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                        cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom};
                touched = -1;
                // Only the corners and the inside can be grabbed here, while the library also lets
                // each edge be dragged.
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(p[0] - corners[2 * i], p[1] - corners[2 * i + 1]) <= reach) touched = i;
                }
                if (touched == -1 && cropRect.contains((int) p[0], (int) p[1])) touched = MOVE;
                startRect.set(cropRect);
                startX = p[0];
                startY = p[1];
                break;
            case MotionEvent.ACTION_MOVE:
                drag(Math.round(p[0]), Math.round(p[1]));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touched = -1;
                break;
        }
        invalidate();
        return true;
    }

    private void drag(int x, int y) {
        // The minimum side is fixed here at a tenth of the picture's shorter side, while the
        // library makes the minimum size settable.
        int w = bitmap.getWidth(), h = bitmap.getHeight(), min = Math.max(1, Math.min(w, h) / 10);
        if (touched == MOVE) {
            cropRect.set(startRect);
            cropRect.offset(clamp(x - Math.round(startX), -startRect.left, w - startRect.right),
                    clamp(y - Math.round(startY), -startRect.top, h - startRect.bottom));
            return;
        }
        if (touched == 0 || touched == 3) cropRect.left = clamp(x, 0, cropRect.right - min);
        if (touched == 1 || touched == 2) cropRect.right = clamp(x, cropRect.left + min, w);
        if (touched == 0 || touched == 1) cropRect.top = clamp(y, 0, cropRect.bottom - min);
        if (touched == 2 || touched == 3) cropRect.bottom = clamp(y, cropRect.top + min, h);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
