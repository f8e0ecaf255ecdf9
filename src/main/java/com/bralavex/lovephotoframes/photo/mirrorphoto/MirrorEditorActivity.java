package com.bralavex.lovephotoframes.photo.mirrorphoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.ImageView;

import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.photo.corephoto.BaseMediaActivity;

import java.io.File;

/**
 * The mirror editor: the photo of "INTENT_FILES" with its left half mirrored onto the right; Save
 * writes it into the album folder.
 */
public class MirrorEditorActivity extends BaseMediaActivity {

    private Bitmap mirrored;

    /** The left half mirrored onto the right half; for an odd width the middle column stays. */
    public static Bitmap mirror(Bitmap photo) {
        int half = photo.getWidth() / 2;
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        Matrix flip = new Matrix();
        flip.setScale(-1, 1);
        Bitmap left = Bitmap.createBitmap(photo, 0, 0, half, photo.getHeight(), flip, false);
        new Canvas(result).drawBitmap(left, photo.getWidth() - half, 0, null);
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirror);
        File[] files = (File[]) getIntent().getSerializableExtra("INTENT_FILES");
        mirrored = mirror(BitmapFactory.decodeFile(files[0].getAbsolutePath()));
        ((ImageView) findViewById(R.id.mirror_image)).setImageBitmap(mirrored);
        findViewById(R.id.btn_save).setOnClickListener(v -> saveToAlbum(mirrored, "Mirror"));
    }
}
