package com.bralavex.lovephotoframes;

import com.bralavex.lovephotoframes.photo.photolib.PhotoCollageBaseActivity;

/**
 * The menu's Collage entry: the collage editor, started without photos.
 */
public class MainActivity extends PhotoCollageBaseActivity {
}
