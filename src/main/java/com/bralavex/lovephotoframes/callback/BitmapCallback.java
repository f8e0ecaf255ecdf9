/*
 * Callback pair through which a bitmap is delivered or a failure is reported.
 */
package com.bralavex.lovephotoframes.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
    void onFailed();
}
