// PLACEHOLDER: stand-in written under the PIP issue
package d.b.a;

import android.graphics.Bitmap;

public class a {
    public static Bitmap a(Bitmap bitmap, int radius) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
