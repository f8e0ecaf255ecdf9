/*
 * Robolectric tests of ArtifactActivity with native graphics. Each opens a generated 300x400 photo
 * through the same intent ChooserActivity.startEditor builds. Filter taps upload the encoded PNG
 * to a local server on port 8089. The tests check the images shown, rotation, PNG sizing, the
 * offline toast and an early photo read. Waits go through ServerWait.until, which polls while
 * idling the main looper, so results posted from background work get delivered.
 */
package com.bralavex.lovephotoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.*;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.io.*;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ArtifactActivityTest.DecodingMedia.class)
public class ArtifactActivityTest {
    /** Robolectric's MediaStore gives a blank 100x100 bitmap; a device decodes the file, as this does. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        /**
         * Replaces MediaStore's getBitmap for every test here; decodeStream returns null for data
         * it cannot decode.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * Set only by the test that needs a live server, so tearDown can free port 8089 for the next
     * test.
     */
    private server.StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before any activity is built, so providers exist and library statics left by
        // earlier tests are reset.
        AppStart.createManifestProviders(RuntimeEnvironment.getApplication());
        ConfigurationInfo gles2 = new ConfigurationInfo(); // the device's GL ES 2.0
        gles2.reqGlEsVersion = 0x20000;
        // Set on the ActivityManager shadow so code checking reqGlEsVersion finds ES 2.0 support.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gles2);
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /** Art job: two filters of the row and one of the dialog list show the server's results; rotate. */
    @Test
    public void filtersShowTheServersResultAndRotate() throws Exception {
        server = ServerWait.server();
        ArtifactActivity a = startAsChooserDoes();
        // The PNG the activity encoded for upload; its size fixes the expected result size and
        // sample point.
        Bitmap upload = decode(a.base64Image);
        ViewGroup row = row(a);
        assertEquals(26, row.getChildCount());

        row.getChildAt(1).performClick();                 // filter 1: grey
        int grey = resultPixel(a, upload);
        // Grey: red and blue of the sampled pixel differ by at most 2.
        assertEquals(Color.red(grey), Color.blue(grey), 2);
        row.getChildAt(2).performClick();                 // filter 2: sepia
        int sepia = resultPixel(a, upload);
        // Sepia: red exceeds blue by 40, give or take 2.
        assertEquals(40, Color.red(sepia) - Color.blue(sepia), 2);

        row.getChildAt(0).performClick();                 // the dialog list of filterIds
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView list = dialog.findViewById(R.id.list);
        list.performItemClick(list.getChildAt(3), 3, 3);  // entry 3 uploads filter 4: inverted
        assertFalse(dialog.isShowing());
        int inverted = resultPixel(a, upload);            // red turns cyan
        assertTrue(Color.red(inverted) < 40 && Color.green(inverted) > 215 && Color.blue(inverted) > 215);

        // Taken once; both menu clicks act on this renderer, which turns 90 degrees per click, to
        // 90 and then 180.
        GPUImage gpu = a.gpuImageView.getGPUImage();
        shadowOf(a).clickMenuItem(R.id.rotate);
        assertEquals(Rotation.ROTATION_90, gpu.getRenderer().getRotation());
        shadowOf(a).clickMenuItem(R.id.rotate);
        assertEquals(Rotation.ROTATION_180, gpu.getRenderer().getRotation());
    }

    /** Below 500 KiB of pixels the PNG fits 1024x1024, above it 512x512; both keep the aspect ratio. */
    @Test
    public void encodeImageFitsSmallAndLargeBitmaps() throws Exception {
        ArtifactActivity a = Robolectric.buildActivity(ArtifactActivity.class).get();
        Method encode = ArtifactActivity.class.getDeclaredMethod("encodeImage", Bitmap.class);
        encode.setAccessible(true);
        // Each row is input width and height, then expected width and height. 300x400 ARGB is
        // 480,000 bytes, under 500 KiB (512,000), so it scales by 1024/400 = 2.56 to 768x1024.
        // 2000x1000 is 8,000,000 bytes, so it scales by 512/2000 = 0.256 to 512x256.
        for (int[] c : new int[][]{{300, 400, 768, 1024}, {2000, 1000, 512, 256}}) {
            encode.invoke(a, Bitmap.createBitmap(c[0], c[1], Bitmap.Config.ARGB_8888));
            Bitmap png = decode(a.base64Image);
            assertEquals(c[2], png.getWidth());
            assertEquals(c[3], png.getHeight());
        }
    }

    /** Server stopped: the upload fails, the loader hides and the connection toast shows. */
    @Test
    public void offlineUploadToastsCheckInternet() throws Exception {
        // Waits for port 8089 to be free, then stops the server at once, so nothing answers the
        // upload.
        ServerWait.server().stop();
        ArtifactActivity a = startAsChooserDoes();
        row(a).getChildAt(5).performClick();
        ServerWait.until(() -> "Please Check Internet Connection !!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, a.progressLoader.getVisibility());
    }

    /** Read before its view is laid out, the photo can't be fitted to it: nothing is encoded, no crash. */
    @Test
    public void aPhotoReadBeforeLayoutIsLeftUnencoded() throws Exception {
        // create() only: the activity never reaches layout, so its image view has no size while
        // onCreate reads the photo.
        ArtifactActivity a = Robolectric.buildActivity(ArtifactActivity.class, editorIntent()).create().get();
        CountDownLatch read = new CountDownLatch(1);
        AsyncTask.execute(read::countDown); // the serial executor runs it after onCreate's read
        assertTrue(read.await(15, TimeUnit.SECONDS));
        // Once the latch has opened the read is done; idling the main looper delivers its result,
        // which must leave base64Image empty.
        ShadowLooper.idleMainLooper();
        assertEquals("", a.base64Image);
    }

    /** A 300x400 photo, red top-left quarter on yellow, opened as ChooserActivity.startEditor opens it. */
    private static ArtifactActivity startAsChooserDoes() throws Exception {
        // setup() takes the activity through create to visible, unlike the create()-only test.
        ArtifactActivity a = Robolectric.buildActivity(ArtifactActivity.class, editorIntent()).setup().get();
        ServerWait.until(() -> !a.base64Image.isEmpty() && shown(a) != null);
        return a;
    }

    private static Intent editorIntent() throws Exception {
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.YELLOW);
        canvas.clipRect(0, 0, 150, 200);
        canvas.drawColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        chooser.startEditor(file, ArtifactActivity.class);
        // The intent the chooser started, extras included, becomes the editor's launch intent.
        return shadowOf(chooser).getNextStartedActivity();
    }

    private static ViewGroup row(ArtifactActivity a) {
        // gridview1 is a TwoWayGridView whose single child is the horizontal LinearLayout holding
        // one view per adapter item.
        return (ViewGroup) ((ViewGroup) a.findViewById(R.id.gridview1)).getChildAt(0);
    }

    /** The next shown image is the upload's result less 20 rows on top, 10 below: its red-quarter pixel. */
    private static int resultPixel(ArtifactActivity a, Bitmap upload) throws Exception {
        Bitmap before = shown(a);
        // Waits for a different Bitmap object (identity, not pixels) and for the loader to hide,
        // which together mean the result is shown.
        ServerWait.until(() -> shown(a) != before && a.progressLoader.getVisibility() == View.GONE);
        Bitmap result = shown(a);
        assertEquals(upload.getWidth(), result.getWidth());
        // The result is 30 rows shorter; for example a 400-row upload gives 370.
        assertEquals(upload.getHeight() - 30, result.getHeight());
        // Column w/4, row h/4 of the upload lies in its red top-left quarter; subtracting the 20
        // rows cut from the top maps it into the result.
        return result.getPixel(upload.getWidth() / 4, upload.getHeight() / 4 - 20);
    }

    private static Bitmap shown(ArtifactActivity a) {
        return ReflectionHelpers.getField(a.gpuImageView.getGPUImage(), "currentBitmap");
    }

    private static Bitmap decode(String base64) {
        byte[] png = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }
}
