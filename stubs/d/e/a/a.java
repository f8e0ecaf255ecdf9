/*
 * Stand-in for an outside touch listener known only by its short name d.e.a.a: set on an ImageView,
 * it takes the image where its scale type placed it, then moves it under one finger and zooms it
 * between two, through the view's image matrix.
 */
package d.e.a;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class a implements View.OnTouchListener {
    private final Matrix matrix = new Matrix(), start = new Matrix();
    private float x, y, distance;
    private boolean zooming;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                matrix.set(view.getImageMatrix());
                view.setScaleType(ImageView.ScaleType.MATRIX);
                view.setImageMatrix(matrix);
                begin(event, 0, false);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                distance = spacing(event);
                begin(event, 0, distance > 10f);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // carry on moving with the finger that stays
                begin(event, event.getActionIndex() == 0 ? 1 : 0, false);
                break;
            case MotionEvent.ACTION_MOVE:
                matrix.set(start);
                if (zooming) {
                    float scale = spacing(event) / distance;
                    matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                } else {
                    matrix.postTranslate(event.getX() - x, event.getY() - y);
                }
                view.setImageMatrix(matrix);
                break;
        }
        return true;
    }

    private void begin(MotionEvent event, int pointer, boolean zoom) {
        start.set(matrix);
        x = event.getX(pointer);
        y = event.getY(pointer);
        zooming = zoom;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
