// PLACEHOLDER: stand-in written under the PIP issue
package d.e.a;

import android.view.MotionEvent;
import android.view.View;

public class a implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
