/*
 * Sets up the blender screen on the two-photo base: the photo from the intent becomes the base,
 * the theme's background image becomes the top layer, and the blend is drawn once.
 */
package com.bralavex.lovephotoframes.blendereffect;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.ThemeResources;
import com.bralavex.lovephotoframes.photo.photolib.Photo2ContainerActivity;
import com.bralavex.lovephotoframes.util.common.AppUtils;

/**
 * Blender BG: the photo of EXTRA_BLENDER_FILE blended with the background image, alpha bar, Save.
 */
public class BlenderMainActivity extends Photo2ContainerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The photo comes from the intent, so the pick button is hidden.
        findViewById(R.id.btn_pick).setVisibility(View.GONE);
        basePhoto = decodePath(getIntent().getStringExtra(AppUtils.EXTRA_BLENDER_FILE));
        // Both layers are assigned before showBlend, so the first blend has them.
        topPhoto = BitmapFactory.decodeResource(getResources(), ThemeResources.backgroundImage);
        showBlend();
    }
}
