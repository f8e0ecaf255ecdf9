/*
 * Drives the menu screen through its blend and mirror jobs under Robolectric, plays the outside
 * camera, gallery and crop screens itself, and then checks pixels of the one JPEG left in the
 * album folder. setUp registers a gallery and builds the menu. Each test clicks a feature and a
 * source with menuOpens, feeds in photos with pick or shoot, opens the next screen with start, and
 * hands finished screens back with returnToMenu. These helpers share the application's queue of
 * started intents: last drains it, so a helper must come right after the click that started the
 * intent it answers. Expected colours come from half and are compared with a tolerance, because
 * JPEG changes the colours slightly.
 */
package com.bralavex.lovephotoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.*;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.bralavex.lovephotoframes.blendereffect.*;
import com.bralavex.lovephotoframes.photo.corephoto.BaseMediaActivity;
import com.bralavex.lovephotoframes.photo.mirrorphoto.*;
import com.bralavex.lovephotoframes.photo.photolib.*;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

/** Blender, Blender BG, Overlay and Mirror, from the menu; the blend and mirror rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BlendMirrorTest {
    static final int RED = Color.RED, GREEN = Color.GREEN, BLUE = Color.BLUE;
    /**
     * The shared application whose started-activity queue and cache folder every helper reads.
     */
    Application app = RuntimeEnvironment.getApplication();
    ChooserActivity menu;

    @Before
    public void setUp() throws Exception {
        AppStart.createManifestProviders(app);
        // Registers a handler for the image ACTION_PICK intent, so a package-manager query for
        // that intent finds a gallery on the test device.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = gallery.activityInfo.name = "gallery";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        // setup() runs create, start and resume, so the menu's buttons are laid out and clickable
        // before any test clicks them.
        menu = Robolectric.buildActivity(ChooserActivity.class).setup().get();
    }

    /** 200x100, left half one colour, right half another. */
    static Bitmap photo(int left, int right) {
        // The whole bitmap is filled with the right colour first, and then the left 100 columns
        // are painted over; photo(RED, GREEN) has red at (50,50) and green at (150,50).
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(right);
        new Canvas(b).drawRect(0, 0, 100, 100, paint(left));
        return b;
    }

    static Paint paint(int color) {
        Paint p = new Paint();
        p.setColor(color);
        return p;
    }

    /**
     * Returns the most recent started intent, or null if none was started, and throws away all
     * earlier ones. A later null check therefore sees only intents started after this call.
     */
    Intent last() {
        Intent i, last = null;
        while ((i = shadowOf(app).getNextStartedActivity()) != null) last = i;
        return last;
    }

    /**
     * The feature button has to be clicked first; the source button then starts that feature's
     * pick or camera intent.
     */
    void menuOpens(int feature, int way) {
        menu.findViewById(feature).performClick();
        menu.findViewById(way).performClick();
    }

    /** Plays the device camera: writes the shot to EXTRA_OUTPUT and returns OK. */
    void shoot(Activity a, Bitmap shot) throws IOException {
        // The camera intent must be the last one started; the shot is written to its EXTRA_OUTPUT
        // Uri, so the result carries no data intent.
        Intent camera = last();
        try (OutputStream out = app.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            shot.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Plays the gallery app: answers the pick with a file Uri. */
    void pick(Activity a, Bitmap photo) throws IOException {
        // createTempFile gives every pick its own file in the cache folder, so repeated picks do
        // not overwrite each other.
        File file = File.createTempFile("picked", ".jpg", app.getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The pick answered is the last started intent, and the photo comes back as a file Uri in
        // the result's data.
        shadowOf(a).receiveResult(last(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    <T extends Activity> T start(Class<T> type) {
        // Checks that the last started intent targets the expected screen, then builds that screen
        // from the same intent so its extras reach it.
        Intent intent = last();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result of a finished screen back to the menu. */
    void returnToMenu(Activity done, Intent started) {
        // The screen has to have finished already; its result code and data are then delivered to
        // the menu as the answer to started.
        assertTrue(done.isFinishing());
        shadowOf(menu).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** The crop screen: cancelled, or its window's left-top corner dragged to the picture's middle. */
    void crop(boolean cancel) {
        // The intent is read before the crop screen is built, because returnToMenu needs it as the
        // request being answered.
        Intent started = last();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, started).setup().get();
        View v = crop.findViewById(R.id.cropImageView);
        // Finds where the 200x100 photo sits once it is scaled to fit the view and centred. For a
        // 600x400 view, s = min(3, 4) = 3, x = 0 and y = (400 - 300) / 2 = 50.
        float s = Math.min(v.getWidth() / 200f, v.getHeight() / 100f), x = (v.getWidth() - 200 * s) / 2, y = (v.getHeight() - 100 * s) / 2;
        if (!cancel) {
            // The drag goes from the picture's left-top to (x + 100s, y + 50s), which is its
            // middle, so a done crop keeps the 100x50 bottom-right quarter.
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_MOVE, x + 100 * s, y + 50 * s, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, x + 100 * s, y + 50 * s, 0));
        }
        // A cancelled crop skips the drag and still returns its result to the menu.
        crop.findViewById(cancel ? R.id.crop_cancel : R.id.crop_done).performClick();
        returnToMenu(crop, started);
    }

    /** The one JPEG in the album folder. */
    Bitmap saved() {
        File[] files = BaseMediaActivity.getAlbumDir(app).listFiles();
        // Exactly one file must be there, so every save is read from an album that was empty
        // before.
        assertEquals(1, files.length);
        return BitmapFactory.decodeFile(files[0].getPath());
    }

    static void assertColor(int expected, int actual) {
        // Compares blue, green and red (shifts 0, 8 and 16) and ignores alpha, allowing each to
        // differ by 14. The failure message shows the actual colour in hex.
        for (int shift = 0; shift < 24; shift += 8)
            assertEquals(Integer.toHexString(actual), expected >> shift & 255, actual >> shift & 255, 14);
    }

    static int half(int a, int b) {
        // The per-channel average rounds down: half(RED, BLUE) is rgb(127, 0, 127).
        return Color.rgb((Color.red(a) + Color.red(b)) / 2, (Color.green(a) + Color.green(b)) / 2, (Color.blue(a) + Color.blue(b)) / 2);
    }

    @Test
    public void blenderGalleryBlendsTwoPickedPhotosAndSaves() throws Exception {
        menuOpens(R.id.m_Blender, R.id.galleryCDButton);
        // The first photo goes to the menu, which opens the blender; the second is picked from
        // inside the blender.
        pick(menu, photo(RED, GREEN));
        Photo2ContainerActivity blender = start(Photo2ContainerActivity.class);
        blender.findViewById(R.id.btn_pick).performClick();
        pick(blender, photo(BLUE, BLUE));
        blender.findViewById(R.id.btn_save).performClick();
        Bitmap saved = saved();
        // Left half: red under blue. Right half: green under blue.
        assertColor(half(RED, BLUE), saved.getPixel(50, 50));
        assertColor(half(GREEN, BLUE), saved.getPixel(150, 50));
    }

    @Test
    public void blenderCameraReturnsTheBlendOfTwoShotsToTheAlbum() throws Exception {
        menuOpens(R.id.m_Blender, R.id.cameraCDButton);
        // Peeking leaves the intent in the queue for start, and keeps it as the request
        // returnToMenu answers later.
        Intent started = shadowOf(app).peekNextStartedActivity();
        CameraBlenderActivity blender = start(CameraBlenderActivity.class);
        shoot(blender, photo(RED, RED));
        // The first shot is all red and the second has blue on the right, so the saved right half
        // mixes red with blue.
        shoot(blender, photo(GREEN, BLUE));
        blender.findViewById(R.id.btn_save).performClick();
        returnToMenu(blender, started);
        assertColor(half(RED, BLUE), saved().getPixel(150, 50));
    }

    @Test
    public void blenderBgFromCameraCropsAndBlendsWithTheBackground() throws Exception {
        menuOpens(R.id.m_BlenderBg, R.id.cameraCDButton);
        // Here the menu itself starts the camera, and its shot goes straight to the crop screen.
        shoot(menu, photo(RED, GREEN));
        crop(false);
        start(BlenderMainActivity.class).findViewById(R.id.btn_save).performClick();
        Bitmap saved = saved();
        // 100x50 is the bottom-right quarter kept by crop(false), and it is all green.
        assertEquals(100, saved.getWidth());
        assertEquals(50, saved.getHeight());
        // The background resource sampled at (5,5) is the colour expected under the cropped photo.
        int bg = BitmapFactory.decodeResource(app.getResources(), ThemeResources.backgroundImage).getPixel(5, 5);
        assertColor(half(GREEN, bg), saved.getPixel(50, 25));
    }

    @Test
    public void overlayFromGalleryAfterACancelledCrop() throws Exception {
        menuOpens(R.id.m_Overlay, R.id.galleryCDButton);
        pick(menu, photo(RED, GREEN));
        crop(true);
        // A cancelled crop starts nothing and leaves the menu open.
        assertNull(last());
        assertFalse(menu.isFinishing());

        // Only the source is clicked again; the menu still holds the Overlay feature, as the start
        // below proves.
        menu.findViewById(R.id.galleryCDButton).performClick();
        pick(menu, photo(RED, GREEN));
        crop(false);
        OverlayMainActivity overlay = start(OverlayMainActivity.class);
        ((GridView) overlay.findViewById(R.id.overlay_grid)).performItemClick(null, 1, 0);
        overlay.findViewById(R.id.btn_save).performClick();
        int top = BitmapFactory.decodeResource(app.getResources(), ThemeResources.themeIds[1]).getPixel(5, 5);
        assertColor(half(GREEN, top), saved().getPixel(50, 25));
    }

    @Test
    public void mirrorGalleryEditorSavesTheMirroredPhoto() throws Exception {
        menuOpens(R.id.m_Mirror, R.id.galleryCDButton);
        pick(menu, photo(RED, BLUE));
        start(MirrorEditorActivity.class).findViewById(R.id.btn_save).performClick();
        Bitmap saved = saved();
        // The right side at x = 180 is red although the photo is blue there: the left half is
        // mirrored onto the right.
        assertColor(RED, saved.getPixel(20, 50));
        assertColor(RED, saved.getPixel(180, 50));
    }

    @Test
    public void mirrorCameraCancelledStoresNothingThenAShotIsStored() throws Exception {
        menuOpens(R.id.m_Mirror, R.id.cameraCDButton);
        Intent started = shadowOf(app).peekNextStartedActivity();
        MirrorCameraActivity camera = start(MirrorCameraActivity.class);
        // The camera is cancelled, so the camera screen finishes without a shot.
        shadowOf(camera).receiveResult(last(), Activity.RESULT_CANCELED, null);
        returnToMenu(camera, started);
        assertEquals(0, BaseMediaActivity.getAlbumDir(app).listFiles().length);
        // Nothing is saved, and the file reserved for the shot under cache/camera is removed as
        // well.
        assertEquals(0, new File(app.getCacheDir(), "camera").listFiles().length);

        menu.findViewById(R.id.cameraCDButton).performClick();
        started = shadowOf(app).peekNextStartedActivity();
        camera = start(MirrorCameraActivity.class);
        shoot(camera, photo(GREEN, BLUE));
        returnToMenu(camera, started);
        // x = 180 shows green, which is the shot's left half mirrored.
        assertColor(GREEN, saved().getPixel(180, 50));
    }

    @Test
    public void blendAtTheAlphaBarsEnds() {
        // top is a 2x1 bitmap, blue then white. The blend has to stretch it to the base's 200x100.
        Bitmap base = photo(RED, GREEN), top = Bitmap.createBitmap(new int[]{BLUE, Color.WHITE}, 2, 1, Bitmap.Config.ARGB_8888);
        // Alpha 0 keeps only the base and 255 keeps only the top. No JPEG is involved, so the
        // colours can be compared exactly.
        Bitmap none = Photo2ContainerActivity.blend(base, top, 0), full = Photo2ContainerActivity.blend(base, top, 255);
        assertEquals(RED, none.getPixel(10, 10));
        assertEquals(GREEN, none.getPixel(190, 90));
        assertEquals(200, full.getWidth());
        assertEquals(BLUE, full.getPixel(10, 10));
        assertEquals(Color.WHITE, full.getPixel(190, 90));
    }

    @Test
    public void mirrorOfAnOddWidthKeepsTheMiddleColumn() {
        int[] row = {RED, GREEN, BLUE, Color.WHITE, Color.BLACK};
        // For width 5, columns 0 to 2 are kept and columns 3 and 4 copy columns 1 and 0, so the
        // middle column 2 stays as it is.
        Bitmap m = MirrorEditorActivity.mirror(Bitmap.createBitmap(row, 5, 1, Bitmap.Config.ARGB_8888));
        int[] out = new int[5];
        m.getPixels(out, 0, 5, 0, 0, 5, 1);
        assertArrayEquals(new int[]{RED, GREEN, BLUE, GREEN, RED}, out);
    }
}
