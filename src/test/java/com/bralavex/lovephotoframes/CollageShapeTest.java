package com.bralavex.lovephotoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavex.lovephotoframes.classes.*;
import com.bralavex.lovephotoframes.photo.corephoto.BaseMediaActivity;
import com.bralavex.lovephotoframes.photo.photolib.CameraShapeActivity;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollageShapeTest {

    @Before
    public void setUp() throws Exception {
        AppStart.createManifestProviders(RuntimeEnvironment.getApplication());
    }

    /** Collage job: menu -> editor, layout 13 (two masks), a photo per layer, a server sticker, save. */
    @Test
    public void collageFromMenuSavesPhotosInShapesWithSticker() throws Exception {
        // The server is stopped in the finally block even when an assertion fails, so no later
        // test finds it still running.
        server.StandInServer server = ServerWait.server();
        try {
            ChooserActivity menu = menu();
            menu.findViewById(R.id.m_Collage).performClick();
            // The editor is built from the intent the menu started, as it would be on a device.
            MainActivity editor = Robolectric.buildActivity(MainActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
            RecyclerView layouts = editor.findViewById(R.id.rvCollageLayouts);
            // findViewHolderForAdapterPosition returns null for rows that are not bound, so the
            // list is scrolled and given time to lay out first.
            layouts.scrollToPosition(13);
            idle(100);
            layouts.findViewHolderForAdapterPosition(13).itemView.performClick();
            // The canvas is child 0 of canvasLayout; each sticker that is added is placed after
            // it.
            View canvas = CanvasHolder.canvasLayout.getChildAt(0);
            // mid serves as both x and y, the point taken as the canvas middle.
            int size = canvas.getWidth(), mid = size / 2;
            int[] colours = {Color.RED, Color.BLUE};
            for (int i = 0; i < 2; i++) {
                // The taps land at 0.15 and 0.85 of the width, for example 108 and 612 on a
                // 720-wide canvas, one in each masked layer. Each tap starts a pick that is
                // answered red, then blue.
                tap(canvas, size * (0.15f + 0.7f * i), mid);
                Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
                shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(colours[i]))));
            }
            StickerFragment stickers = fragment(editor);
            // The sticker list fills only after the server answers, so the test polls until the
            // adapter is set.
            ServerWait.until(() -> stickers.stickerRecycler.getAdapter() != null);
            stickers.stickerRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
            idle(100);
            // The idle above lets the sub-sticker list bind before its first row is clicked.
            stickers.subStickerRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
            StickerView sticker = (StickerView) CanvasHolder.canvasLayout.getChildAt(1);
            // The sticker's image is downloaded, so the test waits for the drawable before saving.
            ServerWait.until(() -> sticker.getDrawable() != null);
            idle(500); // Picasso's fade-in

            editor.findViewById(R.id.btnCollageSave).performClick();
            Bitmap saved = saved();
            // Points at a tenth and nine tenths of the width fall inside the red and blue layers.
            assertColour(Color.RED, saved.getPixel(size / 10, mid));
            assertColour(Color.BLUE, saved.getPixel(size * 9 / 10, mid));
            assertColour(Color.WHITE, saved.getPixel(2, mid)); // the outer gap
            assertColour(Color.rgb(117, 242, 48), saved.getPixel(mid, mid)); // the server's heart sticker
        } finally {
            server.stop();
        }
    }

    /** Shape job from the menu: camera shot cut to a circle, then a heart; gallery photo cut to a circle. */
    @Test
    public void shapeFromMenuByCameraAndGallery() throws Exception {
        ChooserActivity menu = menu();
        menu.findViewById(R.id.m_Shape).performClick();
        menu.findViewById(R.id.cameraCDButton).performClick();
        // The shape screen starts the camera itself, as the next started-for-result intent shows.
        CameraShapeActivity shape = Robolectric.buildActivity(CameraShapeActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        Intent camera = shadowOf(shape).getNextStartedActivityForResult().intent;
        // Copies the green JPEG's bytes to the Uri the camera was asked to write to.
        try (OutputStream out = shape.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Files.copy(photo(Color.GREEN).toPath(), out);
        }
        shadowOf(shape).receiveResult(camera, Activity.RESULT_OK, null);
        // Gives the screen time to load the shot before saving.
        idle(100);
        shape.findViewById(R.id.btnShapeSave).performClick();
        Bitmap circle = saved();
        // s is the saved picture's width and sets the sample points for all three saves; for s =
        // 600, the circle's top is sampled at (300, 30).
        int s = circle.getWidth();
        assertColour(Color.GREEN, circle.getPixel(s / 2, s / 20)); // the circle's top
        assertColour(Color.WHITE, circle.getPixel(s / 20, s / 20));
        ((RecyclerView) shape.findViewById(R.id.rvShapes)).findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(100);
        shape.findViewById(R.id.btnShapeSave).performClick();
        Bitmap heart = saved();
        assertColour(Color.GREEN, heart.getPixel(s / 2, s / 2));
        assertColour(Color.WHITE, heart.getPixel(s / 2, s / 20)); // the dip between the lobes

        // The menu still holds the Shape feature, so a gallery pick now opens a shape screen with
        // no camera step.
        menu.findViewById(R.id.galleryCDButton).performClick();
        Intent pick = shadowOf(menu).getNextStartedActivityForResult().intent;
        shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(Color.RED))));
        CameraShapeActivity fromGallery = Robolectric.buildActivity(CameraShapeActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        fromGallery.findViewById(R.id.btnShapeSave).performClick();
        assertColour(Color.RED, saved().getPixel(s / 2, s / 2));
    }

    /** A cancelled gallery pick leaves the menu as it was; a cancelled shot closes the shape screen. */
    @Test
    public void cancelledShapePicks() throws Exception {
        ChooserActivity menu = menu();
        menu.findViewById(R.id.m_Shape).performClick();
        menu.findViewById(R.id.galleryCDButton).performClick();
        Intent pick = shadowOf(menu).getNextStartedActivityForResult().intent;
        // The queue is cleared so that the null check sees only what the cancelled result starts.
        shadowOf(menu).clearNextStartedActivities();
        shadowOf(menu).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(menu.isFinishing());

        // Built with no intent, the screen still starts the camera at once; cancelling that shot
        // finishes it.
        CameraShapeActivity shape = Robolectric.buildActivity(CameraShapeActivity.class).setup().get();
        shadowOf(shape).receiveResult(shadowOf(shape).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(shape.isFinishing());
    }

    /** hitTest on layout 9: a layer's own pixels hit; its cut-out circle, the gaps and points off the canvas miss. */
    @Test
    public void hitTestHitsAndMisses() {
        // The shared canvas size is set before the layers are built, and the points below are in
        // this 720x720 space.
        CanvasHolder.width = 720;
        CanvasHolder.height = 720;
        List layers = FrameLayer.createLayers(9);
        for (Object l : layers) {
            // A layer carries either maskImages or cutImages; the first item is loaded from
            // resources so hitTest has pixels to test.
            List masks = ((FrameLayer) l).maskImages != null ? ((FrameLayer) l).maskImages : ((FrameLayer) l).cutImages;
            ((MaskItem) masks.get(0)).load(RuntimeEnvironment.getApplication().getResources());
        }
        // Each string has one character per layer, in list order: 1 for a hit, 0 for a miss.
        assertEquals("100", hits(layers, 100, 100));  // left half
        assertEquals("010", hits(layers, 620, 620));  // right half
        assertEquals("001", hits(layers, 360, 360));  // the circle, cut out of both halves
        assertEquals("000", hits(layers, 2, 360));    // the outer gap
        assertEquals("000", hits(layers, 360, 100));  // the gap between the halves
        assertEquals("000", hits(layers, -10, 100));  // off the canvas
    }

    /** The opacity bar changes the active sticker only; a touch makes a sticker active, a drag moves it. */
    @Test
    public void opacityBarActsOnActiveStickerOnly() throws Exception {
        // An editor built with no intent is enough, because the stickers are added directly from a
        // file path.
        MainActivity editor = Robolectric.buildActivity(MainActivity.class).setup().get();
        StickerFragment stickers = fragment(editor);
        String path = photo(Color.YELLOW).getAbsolutePath();
        stickers.addSticker(path);
        stickers.addSticker(path);
        // The stickers are children 1 and 2, after the canvas at 0, in the order they were added.
        StickerView first = (StickerView) CanvasHolder.canvasLayout.getChildAt(1);
        StickerView second = (StickerView) CanvasHolder.canvasLayout.getChildAt(2);

        stickers.opacityButton.performClick();
        View bar = stickers.opacitySeekBar;
        // The bar maps height to opacity as 1 minus y over height: a tap at 0.7 gives 0.3. Only
        // the second sticker, the newest, takes it.
        tap(bar, bar.getWidth() / 2f, bar.getHeight() * 0.7f);
        assertEquals(0.3f, second.getMyAlpha(), 0.01f);
        assertEquals(1f, first.getMyAlpha(), 0.01f);

        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // action == 0 is ACTION_DOWN at (10,10); move and up are at (60,30), which gives the
            // (50,20) translation checked below.
            first.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == 0 ? 10 : 60, action == 0 ? 10 : 30, 0));
        }
        assertTrue(first.isActive());
        assertFalse(second.isActive());
        assertEquals(50f, first.getTranslationX(), 0.01f);
        assertEquals(20f, first.getTranslationY(), 0.01f);
        // A tap at 0.4 gives 0.6. The touch made the first sticker active, so only the first one
        // changes.
        tap(bar, bar.getWidth() / 2f, bar.getHeight() * 0.4f);
        assertEquals(0.6f, first.getMyAlpha(), 0.01f);
        assertEquals(0.3f, second.getMyAlpha(), 0.01f);
    }

    private static ChooserActivity menu() {
        return Robolectric.buildActivity(ChooserActivity.class).setup().get();
    }

    private static StickerFragment fragment(MainActivity editor) {
        return (StickerFragment) editor.getSupportFragmentManager().findFragmentById(R.id.flCollageStickers);
    }

    private static String hits(List layers, int x, int y) {
        String s = "";
        // Builds the hit string one layer at a time, in list order.
        for (Object l : layers) s += ((FrameLayer) l).hitTest(new Point(x, y)) ? "1" : "0";
        return s;
    }

    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void idle(int ms) {
        // Moves the main looper's clock forward and runs the tasks that come due within ms, such
        // as animations and posted layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static File photo(int colour) throws Exception {
        // A single colour across the whole photo means any point of a layer shows that colour,
        // whatever crop or scale is applied.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** The saved JPEG (the album holds only the last one), moved to target/ to be looked at. */
    private static Bitmap saved() throws Exception {
        // Takes element 0 of the listing, which assumes the album holds at least one file.
        File latest = BaseMediaActivity.getAlbumDir(RuntimeEnvironment.getApplication()).listFiles()[0];
        File kept = new File("target", latest.getName());
        // Moving the file empties the album for the next save and keeps the picture under target/.
        Files.move(latest.toPath(), kept.toPath());
        return BitmapFactory.decodeFile(kept.getPath());
    }

    private static void assertColour(int expected, int actual) {
        int d = 0;
        // Sums the absolute differences of blue, green and red and ignores alpha. A difference of
        // 30 in each channel adds up to 90 and fails.
        for (int shift = 0; shift < 24; shift += 8) d += Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff));
        assertTrue(String.format("expected %08x, got %08x", expected, actual), d < 90);
    }
}
