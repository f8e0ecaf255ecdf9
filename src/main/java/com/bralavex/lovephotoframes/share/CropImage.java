/*
 * Forwards an image from an edit or send intent to ChooserActivity with an empty-valued CROP extra
 * marking the request, then finishes. For edit, the data URI is turned into a file path by
 * AppUtils.getFilePath and parsed back into a Uri for EXTRA_STREAM; for send, the incoming
 * EXTRA_STREAM URI is passed on as it is.
 */
package com.bralavex.lovephotoframes.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bralavex.lovephotoframes.ChooserActivity;
import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.util.common.AppUtils;

public class CropImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.please_wait_screen);
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        try {
            if (Intent.ACTION_EDIT.equals(action)) {
                // Returning here skips finish(), leaving the wait layout on screen; the same holds
                // for every later early return.
                if (type == null) return;
                if (!type.startsWith("image/")) return;
                AppUtils.logEvent("INTENT",
                        "CROP_EDIT");
                Intent chooserIntent = new Intent(this, ChooserActivity.class);
                Uri uri = intent.getData();
                if (uri == null) return;
                chooserIntent.putExtra("CROP", "");
                chooserIntent.putExtra(Intent.EXTRA_STREAM,
                        Uri.parse(AppUtils.getFilePath(this, uri)));
                startActivity(chooserIntent);
            } else if (Intent.ACTION_SEND.equals(action)) {
                if (type == null) return;
                if (!type.startsWith("image/")) return;
                AppUtils.logEvent("INTENT",
                        "CROP_SEND");
                Intent chooserIntent = new Intent(this, ChooserActivity.class);
                // The flag is set before the URI check, but a null URI drops the intent anyway, so
                // this order has no effect.
                chooserIntent.putExtra("CROP", "");

                Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (uri == null) return;
                chooserIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(chooserIntent);
            } else {
                return;
            }
            finish();
        } catch (Exception e) {
            // Only logged; unlike a normal run, this path does not finish the activity.
            AppUtils.logException(e);
        }
    }
}
