package com.bralavex.lovephotoframes.photo.photolib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.photo.corephoto.BaseMediaActivity;
import com.bralavex.lovephotoframes.utils.media.picker.ImagePicker;
import com.bralavex.lovephotoframes.utils.media.picker.ImagePickerCallbacks;

import java.io.File;
import java.util.List;

/**
 * The blender: the photo of "INTENT_FILES" and a second photo picked from the gallery, blended with
 * the alpha bar; Save writes the blend into the album folder. The other blend screens extend it.
 */
public class Photo2ContainerActivity extends BaseMediaActivity implements ImagePickerCallbacks {

    protected Bitmap basePhoto;
    protected Bitmap topPhoto;
    protected ImageView blendImage;
    protected SeekBar alphaBar;

    /** base with top (scaled to base's size) drawn over it at alpha 0 (base only) .. 255 (top only). */
    public static Bitmap blend(Bitmap base, Bitmap top, int alpha) {
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(alpha);
        new Canvas(result).drawBitmap(top, null, new Rect(0, 0, base.getWidth(), base.getHeight()), paint);
        return result;
    }

    /** Decodes a plain path or a "file:" Uri string (as the share targets pass it). */
    public static Bitmap decodePath(String path) {
        if (path.contains("file:")) path = Uri.parse(path.substring(path.indexOf("file:"))).getPath();
        return BitmapFactory.decodeFile(path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blender);
        blendImage = findViewById(R.id.blend_image);
        alphaBar = findViewById(R.id.alpha_bar);
        alphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showBlend();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.btn_pick).setOnClickListener(v -> openBlenderGallery());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());

        File[] files = (File[]) getIntent().getSerializableExtra("INTENT_FILES");
        if (files != null) {
            basePhoto = BitmapFactory.decodeFile(files[0].getAbsolutePath());
            showBlend();
        }
    }

    protected Bitmap currentBlend() {
        return topPhoto == null ? basePhoto : blend(basePhoto, topPhoto, alphaBar.getProgress());
    }

    protected void showBlend() {
        if (basePhoto != null) blendImage.setImageBitmap(currentBlend());
    }

    protected void save() {
        if (basePhoto != null) saveToAlbum(currentBlend(), "Blend");
    }

    /** The first photo becomes the base (camera blender), any later one the photo on top. */
    @Override
    public void onImagesPicked(List<File> files, ImagePicker.ImageSource source, int type) {
        Bitmap photo = BitmapFactory.decodeFile(files.get(0).getAbsolutePath());
        if (basePhoto == null) basePhoto = photo;
        else topPhoto = photo;
        showBlend();
    }

    @Override
    public void onImagePickerError(Exception error, ImagePicker.ImageSource source, int type) {
        onCanceled(source, type);
    }

    @Override
    public void onCanceled(ImagePicker.ImageSource source, int type) {
    }
}
