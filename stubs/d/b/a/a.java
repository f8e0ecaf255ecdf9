/*
 * Stand-in for an outside blur helper known only by its short name d.b.a.a: a(bitmap, radius)
 * returns a new blurred copy of the bitmap. Here a box blur, run across then down, twice.
 */
package d.b.a;

import android.graphics.Bitmap;

public class a {
    public static Bitmap a(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            pixels = blurRows(blurRows(pixels, w, h, radius), h, w, radius);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Averages each row of a w x h picture over 2 * radius + 1 pixels; the result is transposed. */
    private static int[] blurRows(int[] in, int w, int h, int radius) {
        int[] out = new int[w * h];
        int n = 2 * radius + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            long[] sum = new long[4];
            for (int i = -radius; i <= radius; i++) add(sum, in[row + Math.min(w - 1, Math.max(0, i))], 1);
            for (int x = 0; x < w; x++) {
                out[x * h + y] = (int) (sum[3] / n) << 24 | (int) (sum[2] / n) << 16 | (int) (sum[1] / n) << 8 | (int) (sum[0] / n);
                add(sum, in[row + Math.max(0, x - radius)], -1);
                add(sum, in[row + Math.min(w - 1, x + radius + 1)], 1);
            }
        }
        return out;
    }

    private static void add(long[] sum, int colour, int sign) {
        for (int i = 0; i < 4; i++) sum[i] += sign * ((colour >>> (i * 8)) & 0xff);
    }
}
