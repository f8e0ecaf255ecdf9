package animation.effects.view;

import android.view.View;

/**
 * Fades a view in while it slides up into place.
 */
public class ViewAnimation {

    private final View view;

    public ViewAnimation(View view) {
        this.view = view;
    }

    public void start() {
        view.setAlpha(0);
        view.setTranslationY(view.getHeight() / 2f);
        view.animate().alpha(1).translationY(0).setDuration(300).start();
    }
}
