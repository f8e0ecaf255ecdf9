/*
 * Opens the device camera, mirrors the shot with MirrorEditorActivity.mirror and returns it
 * through finishWithCameraFile, then deletes the camera's file. A picker error and a cancel both
 * end in finishCanceledCamera.
 */
package com.bralavex.lovephotoframes.photo.mirrorphoto;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.bralavex.lovephotoframes.photo.corephoto.BaseMediaActivity;
import com.bralavex.lovephotoframes.utils.media.picker.ImagePicker;
import com.bralavex.lovephotoframes.utils.media.picker.ImagePickerCallbacks;

import java.io.File;
import java.util.List;

/**
 * The mirror camera (request 101): a device-camera shot, mirrored, returned as "INTENT_FILE". A
 * cancelled shot finishes with RESULT_CANCELED.
 */
public class MirrorCameraActivity extends BaseMediaActivity implements ImagePickerCallbacks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation savedInstanceState is non-null, so the camera is not opened a second time.
        if (savedInstanceState == null) ImagePicker.openCamera(this, 0);
    }

    @Override
    public void onImagesPicked(List<File> files, ImagePicker.ImageSource source, int type) {
        File shot = files.get(0);
        finishWithCameraFile(MirrorEditorActivity.mirror(BitmapFactory.decodeFile(shot.getAbsolutePath())), "Mirror");
        // The file is deleted only after decodeFile has read it and the result has been handed on.
        shot.delete();
    }

    @Override
    public void onImagePickerError(Exception error, ImagePicker.ImageSource source, int type) {
        onCanceled(source, type);
    }

    @Override
    public void onCanceled(ImagePicker.ImageSource source, int type) {
        finishCanceledCamera();
    }
}
