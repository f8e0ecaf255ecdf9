/*
 * Shows one photo cut to a shape, reusing the collage editor's CollageView and LayoutThumbAdapter.
 * The view starts on the first entry of SHAPES, and the thumbnail row replaces only the view's
 * layers, so photo 0 stays across shape changes. Save renders the whole canvas FrameLayout into a
 * bitmap for saveToAlbum. The photo comes from the intent's files or, when none are given, from
 * the camera.
 */
package com.bralavex.lovephotoframes.photo.photolib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.classes.FrameLayer;
import com.bralavex.lovephotoframes.photo.corephoto.BaseMediaActivity;
import com.bralavex.lovephotoframes.photo.photolib.PhotoCollageBaseActivity.CollageView;
import com.bralavex.lovephotoframes.photo.photolib.PhotoCollageBaseActivity.LayoutThumbAdapter;
import com.bralavex.lovephotoframes.utils.media.picker.ImagePicker;
import com.bralavex.lovephotoframes.utils.media.picker.ImagePickerCallbacks;

import java.io.File;
import java.util.List;

/**
 * A photo cut to a shape (FrameLayer's single-shape layouts), drawn as in the collage editor.
 * Started with "INTENT_FILES" it shows that photo; without, it takes one with the device camera.
 */
public class CameraShapeActivity extends BaseMediaActivity implements ImagePickerCallbacks {

    /** Circle, heart, star, triangles, diamond, hexagons. */
    static final int[] SHAPES = {58, 48, 50, 59, 60, 61, 62, 63};

    CollageView shapeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shape);

        final FrameLayout canvasLayout = findViewById(R.id.flShapeCanvas);
        shapeView = new CollageView(this);
        canvasLayout.addView(shapeView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The starting shape and the thumbnail row read the same array, so the first thumbnail
        // matches the opening shape.
        shapeView.setLayers(FrameLayer.createLayers(SHAPES[0]));

        RecyclerView shapeList = findViewById(R.id.rvShapes);
        shapeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        shapeList.setAdapter(new LayoutThumbAdapter(SHAPES, shapeView));

        findViewById(R.id.btnShapeSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bitmap takes the FrameLayout's size, and draw renders the layout with every
                // child, not just the shape view.
                Bitmap bitmap = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
                canvasLayout.draw(new Canvas(bitmap));
                saveToAlbum(bitmap, "Shape");
            }
        });

        File[] files = (File[]) getIntent().getSerializableExtra("INTENT_FILES");
        if (files != null) {
            // Only the first file is used. decodePhoto downsamples it, and setPhoto fills layer 0.
            shapeView.setPhoto(0, PhotoCollageBaseActivity.decodePhoto(files[0].getAbsolutePath()));
        } else if (savedInstanceState == null) {
            ImagePicker.openCamera(this, 0);
        }
    }

    @Override
    public void onImagesPicked(List<File> files, ImagePicker.ImageSource source, int type) {
        // The picker's type is ignored, and the photo always goes to layer 0.
        shapeView.setPhoto(0, PhotoCollageBaseActivity.decodePhoto(files.get(0).getAbsolutePath()));
    }

    @Override
    public void onImagePickerError(Exception error, ImagePicker.ImageSource source, int type) {
        // A failed load ends the screen instead of leaving an empty shape.
        Toast.makeText(this, "Could not load the photo", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCanceled(ImagePicker.ImageSource source, int type) {
        finishCanceledCamera();
    }
}
