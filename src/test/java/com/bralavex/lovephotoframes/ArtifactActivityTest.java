package com.bralavex.lovephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ArtifactActivityTest.DecodingMedia.class)
public class ArtifactActivityTest {
    /** Robolectric's MediaStore answers a blank 100x100 bitmap; a device decodes the file, as this does. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    private server.StandInServer server;

    @Before
    public void setUp() throws Exception {
        AppStart.createManifestProviders(RuntimeEnvironment.getApplication());
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gles2);
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /** Art job: two filters from the row and one from the dialog list show the server's results; rotate. */
    @Test
    public void filtersShowTheServersResultAndRotate() throws Exception {
        server = new server.StandInServer().start(8089);
        ArtifactActivity a = startAsChooserDoes();
        GPUImage gpu = a.gpuImageView.getGPUImage();
        Bitmap upload = decode(a.base64Image);
        ViewGroup row = (ViewGroup) ((ViewGroup) a.findViewById(R.id.gridview1)).getChildAt(0);
        assertEquals(26, row.getChildCount());

        row.getChildAt(1).performClick();                 // filter 1: grey
        int grey = resultPixel(a, gpu, upload);
        assertEquals(Color.red(grey), Color.blue(grey), 2);
        row.getChildAt(2).performClick();                 // filter 2: sepia
        int sepia = resultPixel(a, gpu, upload);
        assertEquals(40, Color.red(sepia) - Color.blue(sepia), 2);

        row.getChildAt(0).performClick();                 // the dialog list of filterIds
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView list = dialog.findViewById(R.id.list);
        assertEquals(25, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(3), 3, 3);  // entry 3 uploads filter 4: inverted
        assertFalse(dialog.isShowing());
        int inverted = resultPixel(a, gpu, upload);       // the red quarter turns cyan
        assertTrue(Color.red(inverted) < 40 && Color.green(inverted) > 215 && Color.blue(inverted) > 215);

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
        encode.invoke(a, Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888));
        Bitmap small = decode(a.base64Image);
        assertEquals(768, small.getWidth());
        assertEquals(1024, small.getHeight());
        encode.invoke(a, Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888));
        Bitmap large = decode(a.base64Image);
        assertEquals(512, large.getWidth());
        assertEquals(256, large.getHeight());
    }

    /** Server stopped: the upload fails, the loader hides and the connection toast shows. */
    @Test
    public void offlineUploadToastsCheckInternet() throws Exception {
        ArtifactActivity a = startAsChooserDoes();
        ViewGroup row = (ViewGroup) ((ViewGroup) a.findViewById(R.id.gridview1)).getChildAt(0);
        row.getChildAt(5).performClick();
        Wait.until(() -> "Please Check Internet Connection !!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, a.progressLoader.getVisibility());
    }

    /** A 300x400 photo of four coloured quarters (red top left), started the way ChooserActivity.startEditor does. */
    private ArtifactActivity startAsChooserDoes() throws Exception {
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
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        ArtifactActivity a = Robolectric.buildActivity(ArtifactActivity.class, intent).setup().get();
        Wait.until(() -> !a.base64Image.isEmpty() && shown(a.gpuImageView.getGPUImage()) != null);
        return a;
    }

    /** Waits for a new shown image: the upload's result minus 20 rows on top, 10 below; answers its red-quarter pixel. */
    private static int resultPixel(ArtifactActivity a, GPUImage gpu, Bitmap upload) throws Exception {
        Bitmap before = shown(gpu);
        Wait.until(() -> shown(gpu) != before && a.progressLoader.getVisibility() == View.GONE);
        Bitmap result = shown(gpu);
        assertEquals(upload.getWidth(), result.getWidth());
        assertEquals(upload.getHeight() - 30, result.getHeight());
        return result.getPixel(upload.getWidth() / 4, upload.getHeight() / 4 - 20);
    }

    private static Bitmap shown(GPUImage gpu) {
        try {
            Field f = GPUImage.class.getDeclaredField("currentBitmap");
            f.setAccessible(true);
            return (Bitmap) f.get(gpu);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Bitmap decode(String base64) {
        byte[] png = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }
}
