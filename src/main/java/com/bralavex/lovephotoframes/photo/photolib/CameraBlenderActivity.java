package com.bralavex.lovephotoframes.photo.photolib;

import android.os.Bundle;
import android.view.View;

import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.utils.media.picker.ImagePicker;

import java.io.File;
import java.util.List;

/**
 * The camera blender (request 101): two device-camera shots blended with the alpha bar; Save returns
 * the blend as "INTENT_FILE". A cancelled shot finishes with RESULT_CANCELED.
 */
public class CameraBlenderActivity extends Photo2ContainerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_pick).setVisibility(View.GONE);
        if (savedInstanceState == null) ImagePicker.openCamera(this, 0);
    }

    @Override
    public void onImagesPicked(List<File> files, ImagePicker.ImageSource source, int type) {
        super.onImagesPicked(files, source, type);
        files.get(0).delete();
        if (topPhoto == null) ImagePicker.openCamera(this, 0);
    }

    @Override
    public void onCanceled(ImagePicker.ImageSource source, int type) {
        finishCanceledCamera();
    }

    @Override
    protected void save() {
        if (topPhoto != null) finishWithCameraFile(currentBlend(), "Blend");
    }
}
