package com.bralavex.lovephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bralavex.lovephotoframes.effect.pip.CategoryPIPImagesActivity;
import com.bralavex.lovephotoframes.effect.pip.PIPActivity;
import com.bralavex.lovephotoframes.effect.pip.model.PipImage;
import com.bralavex.lovephotoframes.util.common.AppUtils;
import com.bralavex.lovephotoframes.utils.media.picker.ImagePicker;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PipJobTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppStart.createManifestProviders(RuntimeEnvironment.getApplication());
        app = RuntimeEnvironment.getApplication();
    }

    /** Menu -> PIP -> gallery -> PIPActivity: blurred photo behind frame_1, switch frame, save, share, drag, Change FG. */
    @Test
    public void pipFromMenuFramesSavesAndSharesThePhoto() throws Exception {
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery.app";
        gallery.activityInfo.name = "gallery.app.Pick";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        chooser.findViewById(R.id.m_Pip).performClick();
        chooser.findViewById(R.id.galleryCDButton).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chooser).getNextStartedActivityForResult();
        shadowOf(chooser).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW))));
        PIPActivity pip = Robolectric.buildActivity(PIPActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
        ImageView frame = pip.findViewById(R.id.mFrameIv);
        waitFor(() -> frame.getDrawable() != null);

        // frame_1's hole (a circle) is cut out of the blurred photo; the quadrants' edge is blurred
        Bitmap composite = composite(pip);
        assertEquals(0, Color.alpha(composite.getPixel(200, 200)));
        assertEquals(0, Color.alpha(composite.getPixel(200, 100)));
        int edge = composite.getPixel(320, 10);
        assertTrue(Color.red(edge) > 60 && Color.green(edge) > 60);

        // no saved images: the second thumbnail is frame_2, a heart, and (200,100) lies outside it
        RecyclerView thumbs = pip.findViewById(R.id.horizontalRecyclerView);
        assertEquals(AppUtils.FRAMES.length, thumbs.getAdapter().getItemCount());
        thumbs.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(255, Color.alpha(composite(pip).getPixel(200, 100)));
        assertEquals(0, Color.alpha(composite(pip).getPixel(200, 200)));

        pip.findViewById(R.id.btnSave).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Image Saved at "));
        File saved = new File(ShadowToast.getTextOfLatestToast().toString().substring("Image Saved at ".length()));
        assertEquals(new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name)), saved.getParentFile());
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(pip.findViewById(R.id.rlCaptureView).getWidth(), jpeg.getWidth());
        // through the hole the sharp photo shows: its yellow lower-right quadrant at the centre
        int centre = jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2);
        assertTrue(Integer.toHexString(centre), Color.red(centre) > 200 && Color.green(centre) > 200 && Color.blue(centre) < 60);
        shot(pip.getWindow().getDecorView(), "pip");
        java.nio.file.Files.copy(saved.toPath(), new File("target/screenshots/saved.jpg").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);

        shadowOf(pip).clearNextStartedActivities();
        pip.findViewById(R.id.btnShare).performClick();
        waitFor(() -> shadowOf(pip).peekNextStartedActivity() != null);
        Intent send = shadowOf(pip).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(ImagePicker.AUTHORITY, ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        ImageView background = pip.findViewById(R.id.iv_mov);
        background.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        background.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 150, 180, 0));
        float[] m = new float[9];
        background.getImageMatrix().getValues(m);
        assertEquals(50f, m[Matrix.MTRANS_X], 0.01f);
        assertEquals(80f, m[Matrix.MTRANS_Y], 0.01f);

        pip.findViewById(R.id.tvChangeFG).performClick();
        ShadowActivity.IntentForResult fg = shadowOf(pip).getNextStartedActivityForResult();
        shadowOf(pip).receiveResult(fg.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(Color.CYAN))));
        int fgPixel = ((BitmapDrawable) background.getDrawable()).getBitmap().getPixel(10, 10);
        assertTrue(Color.red(fgPixel) < 40 && Color.green(fgPixel) > 200 && Color.blue(fgPixel) > 200);
    }

    // --- helpers

    /** A 640px JPEG whose quadrants take the colours in turn. */
    private File photo(int... colours) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < 4; i++) {
            canvas.save();
            canvas.clipRect(i % 2 * 320, i / 2 * 320, i % 2 * 320 + 320, i / 2 * 320 + 320);
            canvas.drawColor(colours[i % colours.length]);
            canvas.restore();
        }
        File file = new File(app.getCacheDir(), "photo_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    private static Bitmap composite(Activity pip) {
        return ((BitmapDrawable) ((ImageView) pip.findViewById(R.id.imageview_id)).getDrawable()).getBitmap();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.call());
    }

    static void shot(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new File("target/screenshots").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screenshots/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
