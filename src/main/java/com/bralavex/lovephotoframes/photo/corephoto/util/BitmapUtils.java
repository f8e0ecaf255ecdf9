/*
 * Turns a decoded photo upright: each EXIF orientation value the switch names gets its own Matrix,
 * which Bitmap.createBitmap applies to the whole bitmap. The orientation is supplied by the
 * caller.
 */
package com.bralavex.lovephotoframes.photo.corephoto.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

/**
 * Bitmap helpers of the collage camera.
 */
public class BitmapUtils {

    /**
     * Turns a bitmap upright from its EXIF orientation (ExifInterface.ORIENTATION_*); 1, normal,
     * and unknown values give the bitmap itself.
     */
    public static Bitmap transform(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                // postScale runs after the rotation, so the mirror acts on the already rotated
                // image. Swapping the two steps would give the other diagonal flip.
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                return bitmap;
        }
        // The output is sized to the transformed bounds, so the quarter-turn cases swap width and
        // height (4000x3000 becomes 3000x4000). The last argument smooths the resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
