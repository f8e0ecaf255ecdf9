/*
 * Hands an image from an edit or send intent to ChooserActivity as a file path string in the
 * MIRROR extra, then finishes. No layout is set, so the activity draws nothing of its own while
 * this runs. Edit resolves the data URI with AppUtils.getFilePath, while send resolves its
 * EXTRA_STREAM URI with AppUtils.getPathFromUri.
 */
package com.bralavex.lovephotoframes.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bralavex.lovephotoframes.ChooserActivity;
import com.bralavex.lovephotoframes.util.common.AppUtils;

public class MirrorEditImage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        try {
            if (Intent.ACTION_EDIT.equals(action)) {
                // Any early return, including one for a null URI, skips finish().
                if (type == null) return;
                if (!type.startsWith("image/")) return;

                AppUtils.logEvent("INTENT",
                        "MIRROR_EDIT");
                Intent chooserIntent = new Intent(this, ChooserActivity.class);
                Uri uri = intent.getData();
                if (uri == null) return;
                // MIRROR carries the path string itself; no EXTRA_STREAM is set on the outgoing
                // intent.
                chooserIntent.putExtra("MIRROR",
                        AppUtils.getFilePath(this, uri));
                startActivity(chooserIntent);
            } else if (Intent.ACTION_SEND.equals(action)) {
                if (type == null) return;
                if (!type.startsWith("image/")) return;

                AppUtils.logEvent("INTENT",
                        "MIRROR_SEND");
                Intent chooserIntent = new Intent(this, ChooserActivity.class);
                Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (uri == null) return;
                chooserIntent.putExtra("MIRROR",
                        AppUtils.getPathFromUri(this, uri));
                startActivity(chooserIntent);
            } else {
                return;
            }
            finish();
        } catch (Exception e) {
            // Logged only; the activity is not finished on failure.
            AppUtils.logException(e);
        }
    }
}
