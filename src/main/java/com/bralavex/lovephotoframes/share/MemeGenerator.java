/*
 * Relays an image arriving through an edit or send intent to ChooserActivity, tagging it with an
 * empty-valued MEME extra, then finishes. Edit takes the data URI, resolves it to a file path with
 * AppUtils.getFilePath and stores the re-parsed Uri under EXTRA_STREAM; send forwards the received
 * EXTRA_STREAM URI as is. Each branch logs its own event name first.
 */
package com.bralavex.lovephotoframes.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bralavex.lovephotoframes.ChooserActivity;
import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.util.common.AppUtils;

public class MemeGenerator extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.please_wait_screen); //Create a layout for a "Be patient" screen
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        try {
            if (Intent.ACTION_EDIT.equals(action)) {
                // Early returns here and on a null URI skip finish(), leaving the activity open.
                if (type == null) return;
                if (!type.startsWith("image/")) return;

                AppUtils.logEvent("INTENT",
                        "MEME_EDIT");
                Intent chooserIntent = new Intent(this, ChooserActivity.class);
                Uri uri = intent.getData();
                if (uri == null) return;
                chooserIntent.putExtra("MEME", "");
                chooserIntent.putExtra(Intent.EXTRA_STREAM,
                        Uri.parse(AppUtils.getFilePath(this, uri)));
                startActivity(chooserIntent);
            } else if (Intent.ACTION_SEND.equals(action)) {
                if (type == null) return;
                if (!type.startsWith("image/")) return;

                AppUtils.logEvent("INTENT",
                        "MEME_SEND");
                Intent chooserIntent = new Intent(this, ChooserActivity.class);
                Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                chooserIntent.putExtra("MEME", "");
                // MEME is already set, but a null URI still drops the intent before anything
                // starts.
                if (uri == null) return;
                chooserIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(chooserIntent);
            } else {
                return;
            }
            finish(); //close this activity
        } catch (Exception e) {
            AppUtils.logException(e);
            // Errors are logged and the activity is closed regardless.
            finish();
        }
    }
}
