package com.bralavex.lovephotoframes.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

// PLACEHOLDER: written for real under the collage issue
public class VerticalSeekBar extends SeekBar {
    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
