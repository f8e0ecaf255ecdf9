/*
 * Makes the layout visible and, once it is attached and laid out, plays a circular reveal from its
 * centre.
 */
package com.bralavex.lovephotoframes.effect.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.FrameLayout;

/**
 * Holds the camera and gallery buttons; reveal() shows it with a circular reveal from its centre.
 */
public class RevealLayout extends FrameLayout {

    public RevealLayout(Context context) {
        super(context);
    }

    public RevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reveal() {
        setVisibility(View.VISIBLE);
        // A reveal animator cannot start on a detached view and has nothing to show at zero width,
        // so in those cases the layout simply appears.
        if (isAttachedToWindow() && getWidth() > 0) {
            Animator animator = ViewAnimationUtils.createCircularReveal(this, getWidth() / 2, getHeight() / 2, 0,
                    (float) Math.hypot(getWidth(), getHeight()) / 2);
            animator.start();
        }
    }
}
