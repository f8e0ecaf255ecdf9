package com.bralavex.lovephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bralavex.lovephotoframes.effect.pip.CategoryPIPImagesActivity;
import com.bralavex.lovephotoframes.effect.pip.PIPActivity;
import com.bralavex.lovephotoframes.effect.pip.model.PipImage;
import com.bralavex.lovephotoframes.util.common.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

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
        app = RuntimeEnvironment.getApplication();
        // Runs before each test so the app's manifest providers exist in the fresh Robolectric
        // application.
        AppStart.createManifestProviders(app);
    }

    /** Menu -> PIP -> gallery -> PIPActivity: photo blurred behind frame_1, switch frame, save. */
    @Test
    public void pipFromMenuFramesAndSavesThePhoto() throws Exception {
        MenuJobsTest.installGallery();
        ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        chooser.findViewById(R.id.m_Pip).performClick();
        chooser.findViewById(R.id.galleryCDButton).performClick();
        // The gallery button starts an activity for a result; answering it with the photo's file
        // URI plays the user's pick.
        ShadowActivity.IntentForResult pick = shadowOf(chooser).getNextStartedActivityForResult();
        shadowOf(chooser).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo())));
        // ChooserActivity then starts PIPActivity; startPip builds the activity from that intent
        // and waits until the frame has loaded.
        PIPActivity pip = startPip(shadowOf(chooser).getNextStartedActivity());

        // frame_1's hole (a circle) is cut out of the blurred photo; the quadrants' edge is blurred
        Bitmap composite = composite(pip);
        assertEquals(0, Color.alpha(composite.getPixel(200, 200)));
        assertEquals(0, Color.alpha(composite.getPixel(200, 100)));
        // (320, 10) sits on the vertical red/green border near the top. A sharp pixel there would
        // have red or green near 0, so both above 60 shows the blur has mixed them.
        int edge = composite.getPixel(320, 10);
        assertTrue(Color.red(edge) > 60 && Color.green(edge) > 60);

        // no saved images: the second thumbnail is frame_2, a heart, and (200,100) lies outside it
        RecyclerView thumbs = pip.findViewById(R.id.horizontalRecyclerView);
        // Position 1 is frame_2 only because no saved downloads lead the list here.
        thumbs.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(255, Color.alpha(composite(pip).getPixel(200, 100)));
        assertEquals(0, Color.alpha(composite(pip).getPixel(200, 200)));

        pip.findViewById(R.id.btnSave).performClick();
        // Saving reports its path in a toast once done, so the main looper is idled until that
        // toast appears.
        ServerWait.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Image Saved at "));
        // The rest of the toast text after the fixed prefix is the saved file's path.
        File saved = new File(ShadowToast.getTextOfLatestToast().toString().substring("Image Saved at ".length()));
        // Saved images go into a folder named after the app at the root of external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name)), saved.getParentFile());
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // through the hole the sharp photo shows, centred: its yellow lower-right quadrant right below the centre
        int centre = jpeg.getPixel(jpeg.getWidth() * 6 / 10, jpeg.getHeight() * 6 / 10);
        assertTrue(Color.red(centre) > 200 && Color.green(centre) > 200 && Color.blue(centre) < 60);
    }

    /** Download -> tabs from the server -> a tap saves and applies the image; next time it leads the thumbnails. */
    @Test
    public void downloadedPipImageIsAppliedAndLeadsTheThumbnails() throws Exception {
        server.StandInServer server = ServerWait.server();
        try {
            PIPActivity pip = startPip();
            pip.findViewById(R.id.ivDownload).performClick();
            ShadowActivity.IntentForResult download = shadowOf(pip).getNextStartedActivityForResult();
            // 98 is the request code PIPActivity uses for the download screen; its result is
            // forwarded by hand below.
            assertEquals(98, download.requestCode);
            CategoryPIPImagesActivity categories = Robolectric.buildActivity(CategoryPIPImagesActivity.class, download.intent).setup().get();
            ViewPager pager = categories.findViewById(R.id.pager);
            // The category list comes from the server off the main thread, so the test waits until
            // the pager has an adapter and a page.
            ServerWait.until(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals("Classic", pager.getAdapter().getPageTitle(0));
            // The first tab's fragment view is a GridView of that category's images; clicking
            // position 1 picks the second image.
            GridView grid = (GridView) categories.getSupportFragmentManager().getFragments().get(0).getView();
            grid.performItemClick(null, 1, 1);
            // The category screen finishes itself once the tapped image has been stored.
            ServerWait.until(categories::isFinishing);

            ArrayList<PipImage> saved = Paper.book().read(AppUtils.PaperKeys.PIP_LIST);
            assertEquals("http://localhost:8089/pip/Classic/1/orig.png", saved.get(0).getOrigUrl());
            assertTrue(ImageLoader.getInstance().getDiskCache().get(saved.get(0).getThumbUrl()).isFile());
            // Robolectric does not route a result between separately built activities, so the
            // category screen's result code and intent are handed to PIPActivity here.
            shadowOf(pip).receiveResult(download.intent, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
            // image 1 is a star: (300,200) is inside frame_1's circle but outside the star
            assertStar(pip);
        } finally {
            // Stopped in finally so port 8089 is free again for ServerWait.server() in later
            // tests.
            server.stop();
        }

        // next time (server gone, files cached): saved image first, then the frames from frame_1 on
        PIPActivity pip = startPip();
        RecyclerView thumbs = pip.findViewById(R.id.horizontalRecyclerView);
        // One stored download followed by every entry of AppUtils.FRAMES.
        assertEquals(1 + AppUtils.FRAMES.length, thumbs.getAdapter().getItemCount());
        thumbs.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertStar(pip);
        thumbs.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Frames fill the view with FIT_XY, while a downloaded image uses CENTER_INSIDE, as
        // assertStar checks.
        assertEquals(ImageView.ScaleType.FIT_XY, ((ImageView) pip.findViewById(R.id.imageview_id)).getScaleType());
        assertEquals(0, Color.alpha(composite(pip).getPixel(300, 200)));
    }

    /** Offline the download icon toasts; a failed fetch shows the cached list, less its categories without images. */
    @Test
    public void offlineToastAndCachedListFallback() throws Exception {
        PIPActivity pip = startPip();
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pip.findViewById(R.id.ivDownload).performClick();
        assertEquals("No internet connection found", ShadowToast.getTextOfLatestToast());

        // Waiting for the port, then starting and stopping the server, leaves nothing listening on
        // 8089, so the fetch fails.
        ServerWait.server().stop();
        // A cached category list in the preference, where 'Empty' has no images and 'Kept' has
        // one; single quotes become double quotes to make valid JSON.
        AppUtils.savePreference(app, "new_pip_found", ("{'category':[{'name':'Empty','sub_category':[]},{'name':'Kept',"
                + "'sub_category':[{'orig_url':'http://localhost:8089/o','thumb_url':'http://localhost:8089/t'}]}]}").replace('\'', '"'));
        CategoryPIPImagesActivity categories = Robolectric.buildActivity(CategoryPIPImagesActivity.class).setup().get();
        ViewPager pager = categories.findViewById(R.id.pager);
        ServerWait.until(() -> pager.getAdapter() != null);
        // Only 'Kept' is paged, because the category without images is dropped from the cached
        // list.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("Kept", pager.getAdapter().getPageTitle(0));
    }

    /** As ChooserActivity opens it. */
    private PIPActivity startPip() throws Exception {
        return startPip(new Intent(app, PIPActivity.class)
                .putExtra(AppUtils.EXTRA_PIP_FILE, photo().getAbsolutePath()));
    }

    private static PIPActivity startPip(Intent intent) throws Exception {
        PIPActivity pip = Robolectric.buildActivity(PIPActivity.class, intent).setup().get();
        // Frames load in the background, so the editor counts as ready only once mFrameIv has a
        // drawable.
        ServerWait.until(() -> ((ImageView) pip.findViewById(R.id.mFrameIv)).getDrawable() != null);
        return pip;
    }

    /**
     * Checks that the downloaded star image is applied: it is shown CENTER_INSIDE, (200,200) is
     * cut out, and (300,200), inside frame_1's circle but outside the star, is opaque.
     */
    private static void assertStar(Activity pip) {
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, ((ImageView) pip.findViewById(R.id.imageview_id)).getScaleType());
        assertEquals(0, Color.alpha(composite(pip).getPixel(200, 200)));
        assertEquals(255, Color.alpha(composite(pip).getPixel(300, 200)));
    }

    /** A 640px JPEG: red, green / blue, yellow quadrants. */
    private File photo() throws Exception {
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        Bitmap bitmap = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < 4; i++) {
            canvas.save();
            // Quadrant i has left i % 2 × 320 and top i / 2 × 320; i = 3 gives (320, 320) to (640,
            // 640), the yellow lower right.
            canvas.clipRect(i % 2 * 320, i / 2 * 320, i % 2 * 320 + 320, i / 2 * 320 + 320);
            canvas.drawColor(colours[i]);
            canvas.restore();
        }
        // The nanoTime suffix gives each call its own file in the cache directory.
        File file = new File(app.getCacheDir(), "photo_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    private static Bitmap composite(Activity pip) {
        // Expects a BitmapDrawable on imageview_id; it is read on each call, so it reflects the
        // latest frame choice.
        return ((BitmapDrawable) ((ImageView) pip.findViewById(R.id.imageview_id)).getDrawable()).getBitmap();
    }
}
