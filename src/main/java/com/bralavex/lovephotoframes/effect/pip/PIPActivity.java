/*
 * Builds a picture-in-picture composition. A source image fills backgroundView. pipImageView shows
 * the result of d.b.a.a.a on that image, with a mask or PIP thumbnail cut out of it through
 * DST_OUT, while frameView shows the matching frame or full PIP image. onCreate measures the
 * screen, binds the views and loads the image passed in by path. It then lists downloaded PIPs
 * followed by the built-in frames in a horizontal RecyclerView, whose clicks reach onItemClick.
 * applyFrame, applyPipImage and refreshComposite share the sourceBitmap, blurredBitmap and
 * compositeBitmap fields, and the stored mask and frame ids let applyFrame skip a repeat. Save and
 * share draw the capture layout into a JPEG on a background task.
 */
package com.bralavex.lovephotoframes.effect.pip;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.effect.pip.model.PipImage;
import com.bralavex.lovephotoframes.effect.pip.ui.PipThumbAdapter;
import com.bralavex.lovephotoframes.util.common.AppUtils;
import com.bralavex.lovephotoframes.util.listener.PipClickListener;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.assist.ImageSize;

import io.paperdb.Paper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class PIPActivity extends AppCompatActivity implements PipClickListener, View.OnClickListener {
    Typeface typeface ;
    RecyclerView thumbnailList;
    ArrayList<PipImage> pipImages;

    private ImageView pipImageView, frameView, backgroundView, downloadButton;
    private TextView backButton, saveButton, shareButton, changeFgButton;

    private Uri sourceUri, selectedUri;

    /**
     * Decode target for the main images, set in onCreate to screenWidth by screenWidth. It must
     * exist before loadInitialImage runs.
     */
    ImageSize imageSize;
    Bitmap blurredBitmap, compositeBitmap, sourceBitmap;
    /**
     * Resource ids of the last applied mask and frame; applyFrame does nothing when both match the
     * new pair.
     */
    int maskResId, frameResId;
    ImageLoader imageLoader = ImageLoader.getInstance();
    boolean changingForeground = false;
    /**
     * savedCount is how many downloaded PIPs come first in the thumbnail list, and onItemClick
     * uses it to split positions. pendingAction picks the branch in onActivityResult, where only
     * the value 30 rebuilds the composite.
     */
    private int savedCount = 0, pendingAction;
    InterstitialAd interstitialAd=null;
    private String imagePath = "";

    private int screenWidth = 0;

    /**
     * Draws the current rlCaptureView into an RGB_565 bitmap, which keeps no alpha. Writes it as a
     * quality-100 JPEG named pip_ plus the current milliseconds under the external storage
     * app_name folder, then asks the media scanner to index it. Returns null on any exception, for
     * example when the layout has zero width, because createBitmap rejects a zero size.
     */
    private File captureToFile() {
        File savedFile = null;
        try {
            final Calendar cal = Calendar.getInstance();

            RelativeLayout rlCaptureView = findViewById(R.id.rlCaptureView);
            Bitmap bitmap = Bitmap.createBitmap(rlCaptureView.getWidth(), rlCaptureView
                    .getHeight(), Bitmap.Config.RGB_565);

            Canvas canvas = new Canvas(bitmap);
            rlCaptureView.draw(canvas);

            File sdCardDirectory = Environment.getExternalStorageDirectory();


            File path = new File(sdCardDirectory.getAbsolutePath() + "/" + getString(R.string.app_name) + "/");
            // mkdirs returns false when the folder already exists, so its result is not checked;
            // opening the stream below fails if the folder is still missing.
            path.mkdirs();
            String imageName = "pip_" + cal.getTimeInMillis() + ".jpg";

            File imageFile = new File(path, imageName);

            OutputStream fout = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();
            MediaScannerConnection.scanFile(this, new String[]{imageFile.getPath()}, null, null);
            // Only report the file once it has been written
            savedFile = imageFile;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return savedFile;
    }

    /**
     * Returns Pictures/app_name/temp and creates it if needed. Falls back to the external storage
     * root when the public Pictures folder is null or the folder cannot be created.
     */
    private File getTempDirectory() {
        File rootPath;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            rootPath = Environment.getExternalStorageDirectory();
        } else {
            rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        if (rootPath == null) {
            return Environment.getExternalStorageDirectory();
        }
        File appDir = new File(rootPath, getResources().getString(R.string.app_name) + File.separator + "temp");
        File file;
        if (appDir.exists()) {
            file = appDir;
        } else {
            file = appDir.mkdirs() ? appDir : Environment.getExternalStorageDirectory();
        }
        return file;
    }

    private void loadInitialImage() {
        Intent intent = getIntent();
        imagePath = intent.getStringExtra(AppUtils.EXTRA_IMAGE_PATH);

        if (imagePath == null || imagePath.equals("")) return;
        imagePath = imagePath.replace("file://", "");
        sourceUri = Uri.parse("file://" + imagePath);
        selectedUri = Uri.parse("file://" + imagePath);

        // The decode target is half the screen width, square; on a 1080 px screen that is 540 by
        // 540.
        backgroundView.setImageBitmap(imageLoader.loadImageSync("file://" + imagePath, new ImageSize(screenWidth / 2, screenWidth / 2)));

        String selectedOrigImageUrl = intent.getStringExtra("original_url");
        String selectedThumbUrl = intent.getStringExtra("thumb_url");

        // A PIP chosen before this screen opened takes priority. Otherwise the first built-in
        // frame is applied with blur true, which also creates the blurredBitmap that later frame
        // clicks reuse.
        if (selectedOrigImageUrl != null && selectedThumbUrl != null && !selectedOrigImageUrl.equals("") && !selectedThumbUrl.equals("")) {
            applyPipImage(selectedOrigImageUrl, selectedThumbUrl);
        } else {
            applyFrame(R.drawable.frame_1_mask, R.drawable.frame_1, true);
        }
    }

    /**
     * typeface must be created before this runs, because the text buttons use it.
     */
    private void bindViews() {
        thumbnailList = findViewById(R.id.horizontalRecyclerView);
        pipImageView = findViewById(R.id.imageview_id);
        downloadButton = findViewById(R.id.ivDownload);
        backgroundView = findViewById(R.id.iv_mov);
        frameView = findViewById(R.id.mFrameIv);
        backButton = findViewById(R.id.btnBack);
        saveButton = findViewById(R.id.btnSave);
        shareButton = findViewById(R.id.btnShare);
        changeFgButton = findViewById(R.id.tvChangeFG);

        RelativeLayout rlCaptureView = findViewById(R.id.rlCaptureView);

        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        changeFgButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);

        saveButton.setTypeface(typeface, Typeface.NORMAL);
        shareButton.setTypeface(typeface, Typeface.NORMAL);
        changeFgButton.setTypeface(typeface, Typeface.NORMAL);

        backgroundView.setOnTouchListener(new d.e.a.a());
    }

    private void openImagePicker() {
        changingForeground = true;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The result returns to onActivityResult under request code 99.
        startActivityForResult(Intent.createChooser(intent, "Choose a Picture"), 99);
    }

    /**
     * Runs from onCreate and again when the download screen returns, so the list and savedCount
     * match the PIPs stored in Paper under AppUtils.PaperKeys.PIP_LIST. A missing entry gives an
     * empty list. Thumbnails decode at one fifth of the screen width, 216 px on a 1080 px screen.
     */
    private void loadSavedPips() {
        thumbnailList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(PIPActivity.this, LinearLayoutManager.HORIZONTAL, false);
        thumbnailList.setLayoutManager(layoutManager);
        pipImages = Paper.book().read(AppUtils.PaperKeys.PIP_LIST);
        if (pipImages == null) {
            pipImages = new ArrayList<>();
        }
        savedCount = pipImages.size();
        PipThumbAdapter pipAdapter = new PipThumbAdapter(pipImages, PIPActivity.this, new ImageSize(screenWidth / 5, screenWidth / 5));
        thumbnailList.setAdapter(pipAdapter);
    }

    /**
     * Shows the frame resource in frameView and puts a composite sized to the mask into
     * pipImageView. sourceBitmap is decoded once and then reused. With blur false the existing
     * blurredBitmap is reused, so one must already exist. When imagePath is empty, the composite
     * is created but nothing is drawn or shown. Exceptions are only printed.
     */
    public void applyFrame(int resMaskId, final int resFrameId, boolean blur) {
        if (this.maskResId == resMaskId && this.frameResId == resFrameId) {
            return;
        }
        try {
            this.maskResId = resMaskId;
            this.frameResId = resFrameId;
            imageLoader.displayImage("drawable://" + resFrameId, frameView, imageSize);

            // Loaded synchronously because its width and height set the composite's size just
            // below.
            Bitmap maskBmp = imageLoader.loadImageSync("drawable://" + resMaskId, imageSize);

            if (compositeBitmap != null && compositeBitmap.isRecycled()) {
                compositeBitmap.recycle();
            }

            compositeBitmap = Bitmap.createBitmap(maskBmp.getWidth(), maskBmp.getHeight(), Bitmap.Config.ARGB_8888);
            if (!imagePath.equals("")) {
                Canvas canvas = new Canvas(compositeBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // DST_OUT scales each destination pixel by one minus the source alpha, so the
                // composite turns transparent where the mask is opaque and keeps the image where
                // the mask is clear.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                if (sourceBitmap == null) {
                    sourceBitmap = imageLoader.loadImageSync("file://" + imagePath, imageSize);
                }
                if (blur) {
                    if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
                        blurredBitmap.recycle();
                    }
                    blurredBitmap = d.b.a.a.a(sourceBitmap, 25);
                }

                // Cut the mask shape out of the blurred image
                canvas.drawBitmap(blurredBitmap, 0, 0, null);
                canvas.drawBitmap(maskBmp, 0, 0, paint);
                paint.setXfermode(null);

                pipImageView.setImageBitmap(compositeBitmap);
                pipImageView.invalidate();
                pipImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // The mask is only needed to draw the composite, so it is recycled once the composite
            // holds the result.
            maskBmp.recycle();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Uses the same compositing as applyFrame, but frameView shows the cached original image and
     * the cached thumbnail serves as the mask. Both URLs are looked up in the image loader's disk
     * cache, so they must already be downloaded; any failure shows the toast. blurredBitmap is
     * always rebuilt here, and the result is centered, not stretched.
     */
    public void applyPipImage(final String OriginalFileURL, final String ThumbFileURL) {

        try {
            // No frame shows now, so tapping the last one applies it again
            frameResId = 0;
            File originalFile = imageLoader.getDiskCache().get(OriginalFileURL);
            imageLoader.displayImage("file://" + originalFile.getAbsolutePath(), frameView, imageSize);

            File thumbFile = imageLoader.getDiskCache().get(ThumbFileURL);
            Bitmap SelectedBmp = imageLoader.loadImageSync("file://" + thumbFile.getAbsolutePath(), imageSize);

            if (compositeBitmap != null && compositeBitmap.isRecycled()) {
                compositeBitmap.recycle();
            }

            compositeBitmap = Bitmap.createBitmap(SelectedBmp.getWidth(), SelectedBmp.getHeight(), Bitmap.Config.ARGB_8888);

            if (!imagePath.equals("")) {
                Canvas canvas = new Canvas(compositeBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                if (sourceBitmap == null) {
                    sourceBitmap = imageLoader.loadImageSync("file://" + imagePath, imageSize);
                }

                blurredBitmap = d.b.a.a.a(sourceBitmap, 25);

                canvas.drawBitmap(blurredBitmap, 0, 0, null);
                canvas.drawBitmap(SelectedBmp, 0, 0, paint);
                paint.setXfermode(null);

                pipImageView.setImageBitmap(compositeBitmap);
                pipImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                pipImageView.invalidate();

                if (SelectedBmp != null && !SelectedBmp.isRecycled()) {
                    SelectedBmp.recycle();
                }
            }
        } catch (Exception e) {
            Toast.makeText(PIPActivity.this, "Problem with this PIP Image", Toast.LENGTH_SHORT).show();
        }
    }

    public void refreshComposite(boolean isFilePath) {
        try {

            imageLoader.displayImage("drawable://" + frameResId, frameView, imageSize);
            Bitmap bitmap = imageLoader.loadImageSync("drawable://" + maskResId, imageSize);

            if (compositeBitmap != null && compositeBitmap.isRecycled()) {
                compositeBitmap.recycle();
            }
            compositeBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);

            if (!sourceUri.equals("")) {
                Canvas canvas = new Canvas(compositeBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    sourceBitmap.recycle();
                }
                if (!isFilePath) {
                    sourceBitmap = imageLoader.loadImageSync("" + sourceUri, imageSize);
                } else {
                    sourceBitmap = imageLoader.loadImageSync("file://" + sourceUri, imageSize);
                }
                if (blurredBitmap != null) {
                    if (!blurredBitmap.isRecycled()) {
                        blurredBitmap.recycle();
                    }
                    blurredBitmap = d.b.a.a.a(sourceBitmap, 25);
                    canvas.drawBitmap(blurredBitmap, 0, 0, null);
                    canvas.drawBitmap(bitmap, 0, 0, paint);
                    paint.setXfermode(null);
                    pipImageView.setImageBitmap(compositeBitmap);
                    pipImageView.invalidate();
                    pipImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
            bitmap.recycle();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, final int position) {
        // Downloaded PIP images come first, followed by the built-in frames
        if (savedCount > position) {
            // With three downloaded PIPs, position 1 applies the second PIP and position 5 applies
            // built-in frame index 5 - 3 = 2.
            applyPipImage(pipImages.get(position).getOrigUrl(), pipImages.get(position).getThumbUrl());
        } else {
            // Built-in frames pass blur false, so they reuse the blurredBitmap that already
            // exists.
            applyFrame(AppUtils.FRAME_MASKS[(position - savedCount)], AppUtils.FRAMES[(position - savedCount)], false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or screen changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100:
                if (pendingAction == 30) {
                    sourceUri = data.getData();
                    refreshComposite(false);
                    refreshComposite(false);
                } else {
                    // The picked image replaces backgroundView. After openImagePicker,
                    // changingForeground is true, so the content URI is loaded as it stands.
                    selectedUri = data.getData();
                    if (changingForeground) {
                        backgroundView.setImageBitmap(imageLoader.loadImageSync("" + selectedUri, imageSize));
                    } else {
                        backgroundView.setImageBitmap(imageLoader.loadImageSync("file://" + selectedUri, imageSize));
                    }
                }
                break;
            case 101:
                applyPipImage(data.getStringExtra("original_url"), data.getStringExtra("thumb_url"));
                break;
            case 98:
                // Reload the downloaded list, then apply the image picked there
                loadSavedPips();
                applyPipImage(data.getStringExtra("original_url"), data.getStringExtra("thumb_url"));
                break;
            case 99:
                if (pendingAction == 30) {
                    sourceUri = data.getData();
                    refreshComposite(false);
                    refreshComposite(false);
                } else {
                    selectedUri = data.getData();
                    if (changingForeground) {
                        backgroundView.setImageBitmap(imageLoader.loadImageSync("" + selectedUri, imageSize));
                    } else {
                        backgroundView.setImageBitmap(imageLoader.loadImageSync("file://" + selectedUri, imageSize));
                    }
                }
                // The interstitial appears after a picture comes back from the chooser, and only
                // if it has finished loading.
                if (interstitialAd.isLoaded()) interstitialAd.show();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Stays null for the back button, so only the other buttons log an event.
        String event = null;
        if (v == backButton) {
            finish();
        } else if (v == saveButton) {
            event = "PIP_Save";
            new SaveImageTask().execute();
        } else if (v == shareButton) {
            event = "PIP_Share";
            new ShareImageTask().execute();
        } else if (v == changeFgButton) {
            event = "Change_FG";
            pendingAction = 40;
            openImagePicker();
        } else  if (v == downloadButton) {
            event = "PIP_Download";
            // The category screen loads its list over the network, so it is not opened while
            // offline.
            if(!AppUtils.isNetworkAvailable(PIPActivity.this)) {
                Toast.makeText(PIPActivity.this, "No internet connection found", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(PIPActivity.this, CategoryPIPImagesActivity.class);
            // The receiving activity keeps this path as imagePath.
            intent.putExtra(AppUtils.EXTRA_IMAGE_PATH, imagePath);
            // Returns under code 98, which reloads the saved list and applies the chosen PIP.
            startActivityForResult(intent, 98);

        }
        if (event != null) AppUtils.logEvent("PIPActivity", event);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abm_activity_selected_pip);

        // screenWidth must be set first, because imageSize and every later decode size come from
        // it.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        imageSize = new ImageSize(screenWidth, screenWidth);

        typeface = Typeface.createFromAsset(getAssets(), "Helvetica.ttf");
        bindViews();

        // Created before loadInitialImage so that it exists when results and shares call isLoaded.
        interstitialAd = new InterstitialAd(PIPActivity.this);
        AppUtils.loadAds(PIPActivity.this,interstitialAd);

        // Runs after bindViews and after imageSize is set, because it draws into the bound views
        // at that size.
        loadInitialImage();
        loadSavedPips();
        getTempDirectory();
    }

    @Override
    protected void onDestroy() {
        // The image views are cleared before the bitmaps are recycled, so they never draw a
        // recycled bitmap, which would throw.
        pipImageView.setImageBitmap(null);
        frameView.setImageBitmap(null);
        backgroundView.setImageBitmap(null);
       if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
            blurredBitmap.recycle();
        }

        if (compositeBitmap != null && !compositeBitmap.isRecycled()) {
            compositeBitmap.recycle();
        }

        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }

        System.gc();
        super.onDestroy();
    }

    /**
     * onPreExecute shows a dialog on the main thread, and doInBackground writes the capture file.
     * onPostExecute dismisses the dialog and offers the file to other apps, or shows an error
     * toast if the file is null.
     */
    class ShareImageTask extends AsyncTask<Void, Void, Void> {

        File imageFile = null;
        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... params) {
            imageFile = captureToFile();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();


            if (imageFile != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                // The authority string must match a FileProvider declared in the manifest. The
                // read grant lets the receiving app open the content URI.
                Uri imageUri = FileProvider.getUriForFile(PIPActivity.this, "com.bralavex.lovephotoframes.easyphotopicker.fileprovider", imageFile);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

                startActivity(Intent.createChooser(shareIntent, "Share image using"));
            } else {
                Toast.makeText(PIPActivity.this, "An error occured while sharing, please try again", Toast.LENGTH_SHORT).show();
            }

            // The interstitial follows the share chooser whether or not the file was written.
            if (interstitialAd.isLoaded()){
                interstitialAd.show();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(PIPActivity.this, "Please wait...", "Create Image for share...");
        }
    }

    /**
     * Follows the same flow as ShareImageTask, but reports the saved path in a toast and shows no
     * interstitial.
     */
    class SaveImageTask extends AsyncTask<Void, Void, Void> {

        File imageFile = null;
        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... params) {
            imageFile = captureToFile();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();


            if (imageFile != null) {
                Toast.makeText(PIPActivity.this, "Image Saved at " + imageFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(PIPActivity.this, "An error occured while saving an Image, please try again", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(PIPActivity.this, "Please wait...", "Saving Image...");
        }
    }

}
