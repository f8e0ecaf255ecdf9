/*
 * Measures the left drawable, its padding and the text, then shifts the whole drawing so that this
 * block sits in the centre; without a left drawable the button draws normally.
 */
package com.bralavex.lovephotoframes.effect.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button whose left drawable and text are drawn together in its centre.
 */
public class CenterDrawableButton extends AppCompatButton {

    public CenterDrawableButton(Context context) {
        super(context);
    }

    public CenterDrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // The width of icon, gap and text: a 24 px icon, an 8 px gap and 100 px of text give
            // 132.
            float contentWidth = left.getIntrinsicWidth() + getCompoundDrawablePadding() + getPaint().measureText(getText().toString());
            canvas.save();
            // Subtracting paddingLeft cancels the padding the base class starts from: a 300 px
            // button with 16 px padding shifts by (300 - 132) / 2 - 16 = 68.
            canvas.translate((getWidth() - contentWidth) / 2 - getPaddingLeft(), 0);
            super.onDraw(canvas);
            // restore undoes the shift so later drawing is not moved.
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
