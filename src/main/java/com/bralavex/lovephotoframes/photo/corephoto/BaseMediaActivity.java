package com.bralavex.lovephotoframes.photo.corephoto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.photo.photolib.CameraShapeActivity;
import com.bralavex.lovephotoframes.util.common.AppUtils;
import com.bralavex.lovephotoframes.utils.media.picker.ImagePicker;
import com.bralavex.lovephotoframes.utils.media.picker.ImagePickerCallbacks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of the screens that pick photos and hand them to an editor, and of the editors that save
 * into the app's album folder (external storage/<app name>/).
 */
public class BaseMediaActivity extends AppCompatActivity {

    /** Request code of the shape gallery; its photo opens the shape editor. */
    public int cropRequestCode = 102;

    public void openShapeGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), cropRequestCode);
    }

    public void openBlenderGallery() {
        ImagePicker.openGallery(this, 0);
    }

    /** Starts an editor in save mode ("module" 1) with the file under "INTENT_FILES". */
    public void startEditor(File file, Class<?> editor) {
        Intent intent = new Intent(this, editor);
        intent.putExtra("INTENT_FILES", new File[]{file});
        intent.putExtra("module", 1);
        startActivity(intent);
    }

    public void startWithImagePaths(String[] paths, Class<?> activity) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("INTENT_PATHS", paths);
        startActivity(intent);
    }

    /** Moves a finished camera photo into the album folder and toasts where it went. */
    public void processCameraFile(File file) {
        File target = new File(getAlbumDir(this), file.getName());
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        } catch (Exception e) {
            AppUtils.logException(e);
            Toast.makeText(this, "An error occured while saving an Image, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        file.delete();
        scanAndToast(target);
    }

    /** Writes the bitmap as a JPEG into the album folder and toasts its path; null on failure. */
    public File saveToAlbum(Bitmap bitmap, String prefix) {
        File file = new File(getAlbumDir(this), prefix + "_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            AppUtils.logException(e);
            Toast.makeText(this, "An error occured while saving an Image, please try again", Toast.LENGTH_SHORT).show();
            return null;
        }
        scanAndToast(file);
        return file;
    }

    /** Ends a camera screen (request 101): the bitmap as a JPEG in the cache dir, returned as "INTENT_FILE". */
    public void finishWithCameraFile(Bitmap bitmap, String prefix) {
        File file = new File(getCacheDir(), prefix + "_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            setResult(RESULT_OK, new Intent().putExtra("INTENT_FILE", file));
        } catch (Exception e) {
            AppUtils.logException(e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** Ends a camera screen whose shot was cancelled, deleting the shot's file. */
    public void finishCanceledCamera() {
        File photoFile = ImagePicker.getLastCanceledCameraPhoto(this);
        if (photoFile != null) photoFile.delete();
        setResult(RESULT_CANCELED);
        finish();
    }

    private void scanAndToast(File file) {
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
        Toast.makeText(this, "Image Saved at " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
    }

    public static File getAlbumDir(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
        dir.mkdirs();
        return dir;
    }

    /** Hands camera and gallery results to a screen that takes them as ImagePickerCallbacks. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this instanceof ImagePickerCallbacks) {
            ImagePicker.handleActivityResult(requestCode, resultCode, data, this, (ImagePickerCallbacks) this);
        }
        if (requestCode == cropRequestCode && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                startEditor(ImagePicker.copyToCache(this, data.getData()), CameraShapeActivity.class);
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }
}
