/*
 * Starts the gallery, a document picker or the camera for a result, and turns the answer into a
 * local file. Each open call first commits the caller's int type to private preferences, and for
 * the camera also the target path, so both are there when the result arrives.
 * handleActivityResult, called from onActivityResult, maps the request code back to a source and
 * reads the type. It then reports through ImagePickerCallbacks, with either the camera's own file
 * or a cache copy of the picked Uri.
 */
package com.bralavex.lovephotoframes.utils.media.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * Picks a photo from the gallery or takes one with the device camera, and hands it on as a file.
 */
public class ImagePicker {

    public enum ImageSource {GALLERY, DOCUMENTS, CAMERA}

    /**
     * Distinct request codes are how handleActivityResult recognises its own results; it ignores
     * any other code.
     */
    public static final int REQ_DOCUMENTS = 9068;
    public static final int REQ_GALLERY = 4972;
    public static final int REQ_CAMERA = 2924;

    /** The FileProvider that shares the camera's output file (declared in the manifest). */
    public static final String AUTHORITY = "com.bralavex.lovephotoframes.easyphotopicker.fileprovider";

    /**
     * The camera's target file path, and the caller's type, which is passed back to whichever
     * callback fires.
     */
    private static final String KEY_CAMERA_FILE = "picker_camera_file";
    private static final String KEY_TYPE = "picker_type";

    /**
     * All state lives in this one private preferences file; commit() writes synchronously, so
     * values are stored before the other app is launched.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("image_picker", Context.MODE_PRIVATE);
    }

    public static boolean canDeviceHandleGallery(Context context) {
        return galleryIntent().resolveActivity(context.getPackageManager()) != null;
    }

    private static Intent galleryIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public static void openGallery(Activity activity, int type) {
        // Only one type is stored, so a second open before the first result arrives overwrites it.
        preferences(activity).edit().putInt(KEY_TYPE, type).commit();
        activity.startActivityForResult(galleryIntent(), REQ_GALLERY);
    }

    public static void openDocuments(Activity activity, int type) {
        preferences(activity).edit().putInt(KEY_TYPE, type).commit();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQ_DOCUMENTS);
    }

    /** The shot goes into a new file in the cache dir, which the camera app writes through the FileProvider. */
    public static void openCamera(Activity activity, int type) {
        File dir = new File(activity.getCacheDir(), "camera");
        dir.mkdirs();
        // A fresh name per call from the millisecond clock; the camera app writes the file's
        // content.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The path is saved before launch so handleActivityResult or getLastCanceledCameraPhoto
        // can find the shot later.
        preferences(activity).edit().putInt(KEY_TYPE, type).putString(KEY_CAMERA_FILE, file.getAbsolutePath()).commit();
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Without these grants the camera app could not write through the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQ_CAMERA);
    }

    /** The file of the last camera shot, or null; the caller deletes it when the shot was cancelled. */
    public static File getLastCanceledCameraPhoto(Context context) {
        String path = preferences(context).getString(KEY_CAMERA_FILE, null);
        // One-shot: the key is removed on read, so a second call returns null.
        preferences(context).edit().remove(KEY_CAMERA_FILE).commit();
        return path == null ? null : new File(path);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                            ImagePickerCallbacks callbacks) {
        ImageSource source;
        if (requestCode == REQ_CAMERA) source = ImageSource.CAMERA;
        else if (requestCode == REQ_GALLERY) source = ImageSource.GALLERY;
        else if (requestCode == REQ_DOCUMENTS) source = ImageSource.DOCUMENTS;
        else return;
        // Falls back to 0 when no open call stored a type.
        int type = preferences(activity).getInt(KEY_TYPE, 0);

        // Any result other than RESULT_OK counts as a cancel; the camera path stays stored, left
        // for getLastCanceledCameraPhoto.
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source, type);
            return;
        }
        try {
            File file;
            if (source == ImageSource.CAMERA) {
                file = new File(preferences(activity).getString(KEY_CAMERA_FILE, ""));
                // Cleared before the check, so a failed shot is not picked up again.
                preferences(activity).edit().remove(KEY_CAMERA_FILE).commit();
                // A missing or zero-length file means the camera answered OK but wrote nothing;
                // this goes to onImagePickerError.
                if (!file.isFile() || file.length() == 0) throw new IOException("The camera wrote no photo");
            } else {
                if (data == null || data.getData() == null) throw new IOException("No photo was picked");
                file = copyToCache(activity, data.getData());
            }
            callbacks.onImagesPicked(Collections.singletonList(file), source, type);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source, type);
        }
    }

    /** Copies a picked photo into the cache dir, so that the editors get a file of their own. */
    public static File copyToCache(Context context, Uri uri) throws IOException {
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null for an unreadable Uri; that becomes an IOException.
            if (in == null) throw new IOException("Can't read " + uri);
            byte[] buffer = new byte[8192];
            // Streams 8 KiB at a time until read returns -1; try-with-resources closes both
            // streams even on failure.
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        }
        return file;
    }
}
