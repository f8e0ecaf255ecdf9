/*
 * Forwards an image delivered by an edit or send intent to ChooserActivity as a file path in the
 * OVERLAY extra and then finishes, showing the wait layout meanwhile. The stream extra is
 * preferred and the data URI is the fallback, both resolved with AppUtils.getPathFromUri.
 */
package com.bralavex.lovephotoframes.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bralavex.lovephotoframes.ChooserActivity;
import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.util.common.AppUtils;

public class OverlayImage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.please_wait_screen); //Create a layout for a "Be patient" screen
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        try {
            if (Intent.ACTION_EDIT.equals(action) || Intent.ACTION_SEND.equals(action)) {
                // A null or non-image type, like an unrelated action, leaves the activity open
                // without starting anything.
                if (type != null && type.startsWith("image/")) {
                    AppUtils.logEvent("INTENT",
                            "OVERLAY");
                    Intent chooserIntent = new Intent(this, ChooserActivity.class);

                    Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (uri != null) {
                        // getPathFromUri gives a file URI its path and resolves any other URI.
                        String path = AppUtils.getPathFromUri(this, uri);

                        chooserIntent.putExtra("OVERLAY", path);
                    } else {
                        // If neither URI is present ChooserActivity still starts, but with no
                        // OVERLAY extra.
                        uri = intent.getData();
                        if (uri != null) {
                            String path = AppUtils.getPathFromUri(this, uri);

                            chooserIntent.putExtra("OVERLAY", path);
                        }
                    }
                    startActivity(chooserIntent);
                    finish();//close this activity and run the other one instead
                }
            }
        } catch (Exception e) {
            // Logged only; the activity stays open after a failure.
            AppUtils.logException(e);
        }
    }
}
