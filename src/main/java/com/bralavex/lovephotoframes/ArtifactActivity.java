/*
 * Shows a chosen photo in a GPU image view, sends it to a remote service to apply an art filter,
 * and puts the returned image in its place. On creation the image is shown at once while a
 * background job decodes it, turns it by its EXIF orientation and scales it to the view width. The
 * UI thread then encodes it once into base64Image. A filter tap posts that shared encoding through
 * UploadTask, and the result is fetched with Picasso and set into the same view. The module extra
 * picks the menu: mode 1 saves to a public folder or rotates, and mode 0 writes a temporary file
 * and returns its URI to the caller.
 */
package com.bralavex.lovephotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.BitmapCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.jess.ui.TwoWayAdapterView;
import com.jess.ui.TwoWayGridView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.ss.raynor.nativehttprequest.RaynorHttpRequest;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

public class ArtifactActivity extends AppCompatActivity {

    /**
     * Chooses the menu and how its items are handled: 1 gives save, rotate and ad items, and 0
     * gives a done item that returns a file to the caller. Any other value leaves only the
     * superclass handling. Stays 0 unless the intent carries a module extra.
     */
    Integer module = 0;
    GPUImageView gpuImageView;
    /**
     * Base64 PNG of the fitted photo, empty until encodeImage runs. It is filled once and not
     * cleared when a result image is shown, so every later filter is sent this first encoding
     * rather than the previous result.
     */
    String base64Image = "";
    Uri imageUri;
    ImageView blurBackground;
    ImageView backFilterButton;

    /**
     * Set by the first back press and cleared by a delayed callback 3000 ms later; a second press
     * while it is set closes the screen.
     */
    private boolean backPressedOnce = false;

    Toolbar toolbar;
    private TwoWayGridView secondaryGrid, filterGrid;

    private InterstitialAd interstitialAd;
    ProgressBar progressLoader;

    // Encodes the bitmap as base64 PNG; large bitmaps are shrunk and compressed harder.
    private void encodeImage(Bitmap bm) {
        // null when rotateToFitView failed; base64Image stays empty and a filter tap encodes anew.
        if (bm == null) return;
        // The cut-off is 1024 * 500 = 512,000 bytes of allocation. A 320x400 ARGB_8888 bitmap (4
        // bytes per pixel) is exactly 512,000 bytes, so it takes the else branch.
        if (BitmapCompat.getAllocationByteCount(bm) < (1024 * 500)) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            resizeBitmap(bm, 1024, 1024).compress(Bitmap.CompressFormat.PNG, 50, baos);

            byte[] b = baos.toByteArray();
            base64Image = Base64.encodeToString(b, Base64.DEFAULT);
        } else {
            // Quality shrinks as allocation grows: 512,000 bytes gives 50, and a 1080x1920
            // ARGB_8888 bitmap (8,294,400 bytes) gives 3. Integer division gives 0 above
            // 25,600,000 bytes, and the next check lifts that to 1 so compress always gets a value
            // in its 0-100 range.
            int qual = 25600000 / BitmapCompat.getAllocationByteCount(bm);
            if (qual == 0) {
                qual = 1;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            resizeBitmap(bm, 512, 512).compress(Bitmap.CompressFormat.PNG, qual, baos);

            byte[] b = baos.toByteArray();
            base64Image = Base64.encodeToString(b, Base64.DEFAULT);
        }
    }


    /**
     * Quarter-turn step of the view, 0 to 3. rotateImage advances it, and it goes back to 0 when
     * an upload result is shown.
     */
    int rotation = 0;
    // Picasso holds its targets weakly, so the upload's result target is kept here.
    private Target resultTarget;

    /**
     * Maps the EXIF orientation tag of the file at the given path to degrees for a clockwise
     * postRotate. An unreadable file returns 0. Any tag value other than the four plain rotations
     * also returns 0, so mirrored orientations are shown unturned.
     */
    public static int getExifRotation(String uri) {
        int rotationCode;
        int degree;
        try {

            ExifInterface exif = new ExifInterface(uri);
            Log.d("exifOrientation", exif.getAttribute(ExifInterface.TAG_ORIENTATION) + "");

            rotationCode = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Log.d("orientation :", uri);

        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }

        degree = 0;

        switch (rotationCode) {
            case ExifInterface.ORIENTATION_NORMAL:
                degree = 0;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
            default: {
                degree = 0;
            }
        }
        return degree;
    }

    /**
     * Runs on a background thread from onCreate and returns the photo turned upright and scaled to
     * the view's width, or null on any exception.
     */
    private Bitmap rotateToFitView(Bitmap originalBitmap) {
        int width;
        int height;
        Bitmap rotatedBitmap;
        try {
            // The URI's path is read as a file path. When it does not name a readable file,
            // getExifRotation catches the IOException and the angle is 0.
            int rotationAngle = getExifRotation(imageUri.getPath()); // util method to calculate rotation.
            Matrix matrix = new Matrix();
            matrix.postRotate(rotationAngle);
            // The rotated bitmap takes the turned bounds: a 4000x3000 photo turned 90 degrees
            // becomes 3000x4000.
            rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
            width = gpuImageView.getWidth();
            // Height keeps the rotated aspect ratio at the view's width: for 3000x4000 and a
            // 1080-pixel-wide view, 1080 * (4000 / 3000.0) = 1440. If the view has not been laid
            // out yet its width is 0, createScaledBitmap throws, and the catch below returns null.
            height = (int) (width * (rotatedBitmap.getHeight() / (double) rotatedBitmap.getWidth()));

            return Bitmap.createScaledBitmap(rotatedBitmap, width, height, false);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shared by the dialog's listeners so both the back button and a grid pick can dismiss the
     * dialog that is showing.
     */
    private AlertDialog dialog;

    /**
     * Fills the main filter strip and routes taps. The first cell opens a dialog with a second
     * list of filters, and any other cell uploads at once with its position as the filter index.
     */
    private void setupFilterGrid() {
        filterGrid.setAdapter(new ThemeGridAdapter(ArtifactActivity.this, ThemeResources.themeIds));
        filterGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ResizedImageAdapter adapter = new ResizedImageAdapter(ArtifactActivity.this, true, ThemeResources.filterIds);

                    LayoutInflater inflater = getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.dialoglist, null);
                    GridView listView = dialogView.findViewById(R.id.list);
                    ImageView back = dialogView.findViewById(R.id.back);
                    back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // A dialog pick at position p is sent as index p + 1, so the dialog's
                            // first item uses the same index as the strip's second cell.
                            dialog.dismiss();
                            // If the background encode has not finished yet, the filtered bitmap
                            // now on screen is encoded here on the UI thread so the task has data
                            // to send.
                            if (base64Image.equals("")) {
                                encodeImage(gpuImageView.getGPUImage().getBitmapWithFilterApplied());
                            }
                            progressLoader.setVisibility(View.VISIBLE);
                            UploadTask uploadTask = new UploadTask(base64Image, gpuImageView, position + 1);
                            uploadTask.execute();
                        }
                    });
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ArtifactActivity.this);
                    dialogBuilder.setView(dialogView);
                    dialog = dialogBuilder.create();
                    Window window = dialog.getWindow();
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                    // Returns so the first cell does not also fall through to a direct upload with
                    // index 0.
                    return;
                }
                try {
                    if (base64Image.equals("")) {
                        encodeImage(gpuImageView.getGPUImage().getBitmapWithFilterApplied());
                    }
                    progressLoader.setVisibility(View.VISIBLE);
                    // The encoding is read when the task is built, so the task keeps that string
                    // even if base64Image changes later.
                    UploadTask uploadTask = new UploadTask(base64Image, gpuImageView, position);
                    uploadTask.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Uploads the encoded image for the chosen filter and shows the returned result image.
    private class UploadTask extends AsyncTask<Object, Object, String> {
        String encodedImage;
        GPUImageView imageView;
        int filterIndex;
        String resultLink;

        public UploadTask(String encodedImage, GPUImageView imageView, int filterIndex) {
            this.encodedImage = encodedImage;
            this.imageView = imageView;
            this.filterIndex = filterIndex;
        }

        @Override
        protected String doInBackground(Object... objects) {
            ArrayList<FormField> params = new ArrayList<FormField>();
            params.add(new FormField("fileToUpload", encodedImage));

            try {
                // requestAPI picks the endpoint from the filter index, and HttpUploader posts the
                // base64 text as the form field fileToUpload. The JSON reply is read for the
                // result's name under file_link.
                JSONObject result = new HttpUploader().upload(new RaynorHttpRequest().requestAPI(filterIndex), params);
                // optString gives an empty string when file_link is absent, and that empty string
                // is passed on as a normal result, not as the error marker.
                resultLink = result.optString("file_link");
                return resultLink;
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any failure, whether in the request or in reading the reply, becomes the literal
                // string error, which onPostExecute checks for.
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Hidden for both outcomes, before the error check can return.
            progressLoader.setVisibility(View.GONE);
            if (s.equals("error")) {
                Toast.makeText(ArtifactActivity.this, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
                return;
            }
            // Resets the view's rotation, and rotateImage's step with it, before the result is
            // shown, so a turn made with rotateImage is not applied to the returned image.
            imageView.setRotation(Rotation.NORMAL);
            rotation = 0;
            resultTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // copy with true returns a mutable bitmap, leaving Picasso's decoded bitmap
                    // untouched.
                    Bitmap newBit = bitmap.copy(bitmap.getConfig(), true);
                    Canvas canvas = new Canvas(newBit);

                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(Color.RED);
                    paint.setTextSize(25);
                    Rect bounds = new Rect();
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    paint.getTextBounds("Hello World", 0, "Hello World".length(), bounds);
                    // Crops 20 rows off the top and 10 off the bottom at full width, so a
                    // 1024-pixel-tall result becomes 994 tall. The bitmap must be more than 30
                    // rows tall, or createBitmap throws.
                    newBit = Bitmap.createBitmap(newBit, 0, 20, newBit.getWidth(), newBit.getHeight() - 30);
                    // The previous image is released from the GPU renderer before the cropped
                    // result replaces it.
                    imageView.getGPUImage().deleteImage();
                    imageView.setImage(newBit);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            // getResultAPI turns the returned link into the address Picasso loads. The load is
            // asynchronous and ends in resultTarget on the main thread.
            Picasso.get().load(new RaynorHttpRequest().getResultAPI(s)).into(resultTarget);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The filter tap has already shown the loader; this shows it again when the task
            // starts.
            progressLoader.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        LinearLayout adLayout = findViewById(R.id.BannerAd);

        gpuImageView = findViewById(R.id.img);
        // CENTER_INSIDE fits the whole image inside the view, so no part is cropped on display.
        gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);

        backFilterButton = findViewById(R.id.ic_back_filter);

        secondaryGrid = findViewById(R.id.gridview2);
        filterGrid = findViewById(R.id.gridview1);

        blurBackground = findViewById(R.id.BackgroundBlurLayer);
    }

    /**
     * Scales the bitmap by one uniform factor so it fits inside targetWidth x targetHeight,
     * keeping its aspect ratio. The factor is the smaller of the two ratios and can exceed 1. A
     * 2000x1000 bitmap into 1024x1024 uses 0.512 and comes out 1024x512; a 500x250 one uses 2.048
     * and also comes out 1024x512. The parameter order is height before width.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int targetHeight, int targetWidth) {
        Matrix mMat = new Matrix();
        RectF mSrc = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
        RectF mDst = new RectF(0.0f, 0.0f, targetWidth, targetHeight);
        mMat.setRectToRect(mSrc, mDst, Matrix.ScaleToFit.CENTER);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mMat, true);
    }

    /**
     * Advances the view one quarter turn per call and wraps from 3 back to normal. A rotation
     * value outside 0-3 leaves the view unchanged.
     */
    public void rotateImage() {
        if (rotation == 0) {
            gpuImageView.setRotation(Rotation.ROTATION_90);
            rotation = 1;
        } else if (rotation == 1) {
            gpuImageView.setRotation(Rotation.ROTATION_180);
            rotation = 2;
        } else if (rotation == 2) {
            gpuImageView.setRotation(Rotation.ROTATION_270);
            rotation = 3;
        } else if (rotation == 3) {
            gpuImageView.setRotation(Rotation.NORMAL);
            rotation = 0;
        }

    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            finish();
        } else {
            Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
            this.backPressedOnce = true;
            // The Handler is bound to the main looper here, so the flag is reset on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 3000);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artifact);
        progressLoader = findViewById(R.id.progressloader);
        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Art Filter");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The interstitial starts loading now, so it may be ready by the time the ad menu item is
        // tapped.
        MobileAds.initialize(this, getResources().getString(R.string.ADMOB_APP_ID));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ads_interstitial2));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        initViews();
        // getExtras() is read without a null check, so the intent must carry extras. A file array
        // takes priority over the ImageUri string extra.
        if (getIntent().getExtras().getSerializable("INTENT_FILES") != null) {
            File files[] = (File[]) getIntent().getExtras().getSerializable("INTENT_FILES");
            // Only the first file of the array is used.
            imageUri = Uri.fromFile(files[0]);
            // The view shows the image straight away, while the fitted bitmap for uploading is
            // built in the background below.
            gpuImageView.setImage(imageUri);
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Decoding, rotating and scaling the full bitmap stay off the UI thread.
                        // encodeImage then runs on the UI thread, the same thread that reads
                        // base64Image for filter taps.
                        final Bitmap fitted = rotateToFitView(MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                encodeImage(fitted);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }



                }
            });
        } else {
            // Without files the ImageUri extra must be present, because its value goes straight to
            // Uri.parse.
            imageUri = Uri.parse(getIntent().getStringExtra("ImageUri"));
            gpuImageView.setImage(imageUri);
            Log.e("ImageUri", imageUri + "");
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {

                    try {
                        final Bitmap fitted = rotateToFitView(MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                encodeImage(fitted);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            });
        }


        if (getIntent().hasExtra("module")) {
            // The default of 1 is returned only if the key exists but does not hold an int.
            module = getIntent().getIntExtra("module", 1);
        }


        blurBackground = findViewById(R.id.BackgroundBlurLayer);
        blurBackground.setImageResource(ThemeResources.backgroundImage);

        // Restores the main filter strip and hides the secondary grid and this button.
        backFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterGrid.setVisibility(View.VISIBLE);
                secondaryGrid.setVisibility(View.GONE);
                backFilterButton.setVisibility(View.GONE);
            }
        });

        secondaryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Runs after initViews has found filterGrid and after the loader is set, since its
        // listeners use both.
        setupFilterGrid();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu depends on module as set in onCreate; the rotate and ads items are made visible
        // only in mode 1.
        if (module == 1) {
            getMenuInflater().inflate(R.menu.save, menu);
            menu.findItem(R.id.rotate).setVisible(true);
            menu.findItem(R.id.t_ads).setVisible(true);
        } else {
            getMenuInflater().inflate(R.menu.filter, menu);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (module == 1) {
            if (item.getItemId() == R.id.save) {
                // The saved image is the view's bitmap with its current GPU filter applied.
                Bitmap bitmap = gpuImageView.getGPUImage().getBitmapWithFilterApplied();
                Date date = new Date();

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                // Saves under a folder named after the app at the root of external storage; mkdir
                // creates just that one folder level.
                String path = Environment.getExternalStorageDirectory()
                        + File.separator + getResources().getString(R.string.app_name)
                        + File.separator;
                File folder = new File(path);
                if (!folder.exists()) {
                    folder.mkdir();
                }

                // Names follow yyyy-MM-dd_HH-mm-ss.jpeg, so two saves in the same second write the
                // same file.
                path = path + simpleDateFormat.format(date) + ".jpeg";

                OutputStream out = null;
                try {
                    out = new FileOutputStream(path);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // If the file cannot be opened, the handler returns here without a toast and
                    // without closing the screen.
                    return true;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                File savedFile = new File(path);

                // The media scanner broadcast lets gallery apps find the new file.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(savedFile));
                sendBroadcast(intent);

                Toast.makeText(getApplicationContext(), "Image Saved in " + savedFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
                finish();
            } else if (item.getItemId() == R.id.rotate) {
                rotateImage();
            } else if (item.getItemId() == R.id.t_ads) {
                // The listener set after show reloads the ad once it closes or fails, and the
                // loadAd call below starts a load on every tap either way.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    });
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                interstitialAd.loadAd(new AdRequest.Builder().build());
            } else if (item.getItemId() == android.R.id.home) {
                finish();
            }

        } else if (module == 0) {
            if (item.getItemId() == R.id.action_done) {
                Bitmap bitmap = gpuImageView.getGPUImage().getBitmapWithFilterApplied();
                // Mode 0 writes one fixed file, .tempedit/temp.jpg at the root of external
                // storage, overwritten on each done tap.
                String path = Environment.getExternalStorageDirectory()
                        + File.separator + ".tempedit";
                File folder = new File(path);
                if (!folder.exists()) {
                    folder.mkdir();
                }

                File tempFile = new File(path + File.separator + "temp.jpg");

                OutputStream out = null;
                try {
                    out = new FileOutputStream(tempFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return true;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Uri uri = Uri.fromFile(tempFile);
                Intent returnIntent = new Intent();
                // The caller gets the file URI as a string under ImageUri, the same extra name
                // this activity reads on entry.
                returnIntent.putExtra("ImageUri", uri.toString());
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
                return true;
            }
            if (item.getItemId() == android.R.id.home) {
                finish();
            }
        }
        // Unhandled items, and every item when module is neither 0 nor 1, go to the superclass.
        return super.onOptionsItemSelected(item);
    }


}
