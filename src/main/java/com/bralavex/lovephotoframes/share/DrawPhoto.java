/*
 * Passes an image received by edit or send to ChooserActivity with an empty-valued DRAW extra,
 * then closes. An edit's data URI becomes a file path through AppUtils.getFilePath and is parsed
 * back into EXTRA_STREAM; a send's EXTRA_STREAM URI is copied across unchanged. No analytics event
 * is logged on either path.
 */
package com.bralavex.lovephotoframes.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bralavex.lovephotoframes.ChooserActivity;
import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.util.common.AppUtils;

public class DrawPhoto extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.please_wait_screen); //Create a layout for a "Be patient" screen
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        try {
            if (Intent.ACTION_EDIT.equals(action)) {
                // A missing or non-image type returns without finishing, as do the null-URI checks
                // below.
                if (type == null || !type.startsWith("image/")) return;

                Intent chooserIntent = new Intent(this, ChooserActivity.class);
                chooserIntent.putExtra("DRAW", "");

                Uri uri = intent.getData();
                if (uri == null) return;

                chooserIntent.putExtra(Intent.EXTRA_STREAM,
                        Uri.parse(AppUtils.getFilePath(this, uri)));
                startActivity(chooserIntent);
            } else if (Intent.ACTION_SEND.equals(action)) {
                if (type == null || !type.startsWith("image/")) return;

                Intent chooserIntent = new Intent(this, ChooserActivity.class);
                Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (uri == null) return;
                chooserIntent.putExtra("DRAW", "");
                chooserIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(chooserIntent);
            } else {
                return;
            }
            // Runs only when a branch started ChooserActivity; an unrecognised action returns
            // before it.
            finish(); //close this activity
        } catch (Exception e) {
            AppUtils.logException(e);
            // A failure is logged and the activity is still closed, so the wait layout does not
            // linger.
            finish();
        }
    }
}
