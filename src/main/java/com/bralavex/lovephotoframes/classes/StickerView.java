package com.bralavex.lovephotoframes.classes;

import android.content.Context;
import android.widget.ImageView;

// PLACEHOLDER: written for real under the collage issue
public class StickerView extends ImageView {
    private boolean active = true;

    public StickerView(Context context, String pathOrUrl) {
        super(context);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public float getMyAlpha() {
        return getAlpha();
    }
}
