/*
 * Receives an image sent or opened for editing and forwards it to ChooserActivity as a file path
 * in the BLENDER_BG extra, then finishes, showing the wait layout meanwhile. The path comes from
 * the EXTRA_STREAM URI when present, else from the intent's data URI, both resolved through
 * AppUtils.getPathFromUri.
 */
package com.bralavex.lovephotoframes.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bralavex.lovephotoframes.ChooserActivity;
import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.util.common.AppUtils;

public class BlenderWithBG extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.please_wait_screen); //Create a layout for a "Be patient" screen
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        try {
            // Only an edit or send action with an image/ MIME type is forwarded; anything else
            // falls through without starting ChooserActivity or finishing this activity.
            if (Intent.ACTION_EDIT.equals(action) || Intent.ACTION_SEND.equals(action)) {
                if (type != null && type.startsWith("image/")) {
                    AppUtils.logEvent("INTENT",
                            "BLENDER_BG");
                    Intent chooserIntent = new Intent(this, ChooserActivity.class);

                    Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (uri != null) {
                        // getPathFromUri gives a file URI its path and resolves any other URI.
                        String path = AppUtils.getPathFromUri(this, uri);

                        chooserIntent.putExtra("BLENDER_BG", path);
                    } else {
                        uri = intent.getData();
                        if (uri != null) {
                            String path = AppUtils.getPathFromUri(this, uri);

                            chooserIntent.putExtra("BLENDER_BG", path);
                        }
                    }
                    startActivity(chooserIntent);
                    finish();//close this activity and run the other one instead
                }
            }
        } catch (Exception e) {
            // A failure is logged and the activity is left open.
            AppUtils.logException(e);
        }
    }
}
