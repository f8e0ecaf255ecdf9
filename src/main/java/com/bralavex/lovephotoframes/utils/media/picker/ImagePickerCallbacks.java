/*
 * handleActivityResult reports through these: onCanceled for a non-OK result, onImagesPicked with
 * a one-file list, onImagePickerError on exceptions, each with the stored type.
 */
package com.bralavex.lovephotoframes.utils.media.picker;

import java.io.File;
import java.util.List;

/**
 * Results of ImagePicker.handleActivityResult.
 */
public interface ImagePickerCallbacks {
    void onImagesPicked(List<File> files, ImagePicker.ImageSource source, int type);

    void onImagePickerError(Exception error, ImagePicker.ImageSource source, int type);

    void onCanceled(ImagePicker.ImageSource source, int type);
}
