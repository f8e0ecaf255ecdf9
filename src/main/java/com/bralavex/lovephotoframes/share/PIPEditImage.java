/*
 * Sends an image received through an edit or send intent to ChooserActivity as a file path string
 * in the PIP extra, then finishes. Edit reads the data URI and resolves it with
 * AppUtils.getFilePath; send reads EXTRA_STREAM and resolves it with AppUtils.getPathFromUri. Each
 * branch logs an INTENT event before starting.
 */
package com.bralavex.lovephotoframes.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bralavex.lovephotoframes.ChooserActivity;
import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.util.common.AppUtils;

public class PIPEditImage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.please_wait_screen);
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        try {
            if (Intent.ACTION_EDIT.equals(action)) {
                // These checks and the null-URI check return without finishing the activity.
                if (type == null) return;
                if (!type.startsWith("image/")) return;
                AppUtils.logEvent("INTENT",
                        "PIP_EDIT");
                Intent chooserIntent = new Intent(this, ChooserActivity.class);
                Uri uri = intent.getData();
                if (uri == null) return;
                chooserIntent.putExtra("PIP",
                        AppUtils.getFilePath(this, uri));
                startActivity(chooserIntent);
            } else if (Intent.ACTION_SEND.equals(action)) {
                if (type == null) return;
                if (!type.startsWith("image/")) return;
                AppUtils.logEvent("INTENT",
                        "PIP_VIEW");
                Intent chooserIntent = new Intent(this, ChooserActivity.class);
                Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (uri == null) return;
                chooserIntent.putExtra("PIP",
                        AppUtils.getPathFromUri(this, uri));
                startActivity(chooserIntent);
            } else {
                return;
            }

            // Reached only after ChooserActivity was started.
            finish();
        } catch (Exception e) {
            AppUtils.logException(e);
            // The activity is closed even when an exception was logged.
            finish();
        }
    }
}
