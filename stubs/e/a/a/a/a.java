// PLACEHOLDER: stand-in written under the art filter issue
package e.a.a.a;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class a implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        return source;
    }

    @Override
    public String key() {
        return "round";
    }
}
