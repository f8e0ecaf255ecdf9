/*
 * Sets up the overlay screen on the two-photo base. It hides the pick button and fills a grid with
 * the theme images. Each tap decodes the tapped theme as the top layer and redraws the blend. The
 * base photo is read from the intent path at startup and blended once, before any overlay is
 * picked.
 */
package com.bralavex.lovephotoframes.blendereffect;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.ThemeGridAdapter;
import com.bralavex.lovephotoframes.ThemeResources;
import com.bralavex.lovephotoframes.photo.photolib.Photo2ContainerActivity;
import com.bralavex.lovephotoframes.util.common.AppUtils;

/**
 * Overlay: the photo of EXTRA_OVERLAY_FILE with the overlay chosen in the grid laid over it, alpha
 * bar, Save.
 */
public class OverlayMainActivity extends Photo2ContainerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base photo comes from the intent, so picking is hidden.
        findViewById(R.id.btn_pick).setVisibility(View.GONE);
        GridView grid = findViewById(R.id.overlay_grid);
        grid.setVisibility(View.VISIBLE);
        grid.setAdapter(new ThemeGridAdapter(this, ThemeResources.themeIds));
        // The grid position indexes themeIds directly, since the adapter was given the same array:
        // tapping position 2 decodes themeIds[2] as the top photo.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            topPhoto = BitmapFactory.decodeResource(getResources(), ThemeResources.themeIds[position]);
            showBlend();
        });
        basePhoto = decodePath(getIntent().getStringExtra(AppUtils.EXTRA_OVERLAY_FILE));
        showBlend();
    }
}
