/*
 * Plays the camera selfie collage job and checks cell layout geometry. shoot() taps a cell's
 * centre on the FrameView, answers the camera intent by writing a coloured JPEG to the URI the app
 * passed, and returns RESULT_OK. COLOURS[i] marks which cell each shot belongs to. The first test
 * fills six cells across three layouts and checks each cell's centre in the saved collage; the
 * second checks hitTest and RowSplitLayout fractions directly. Cell rectangles hold left, top,
 * width and height as fractions of the frame.
 */
package com.bralavex.lovephotoframes.photo.corephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.bralavex.lovephotoframes.AppStart;
import com.bralavex.lovephotoframes.ChooserActivity;
import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.photo.corephoto.camera.effects.collage.CellLayout;
import com.bralavex.lovephotoframes.photo.corephoto.collage.layouts.ReversedRowSplitLayout;
import com.bralavex.lovephotoframes.photo.corephoto.collage.layouts.RowSplitLayout;
import com.bralavex.lovephotoframes.photo.corephoto.collage.layouts.SixCellLayout;
import java.io.File;
import java.io.OutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CameraSelfieTest {
    /**
     * Colour of the shot for cell i, used to find that shot again in the saved collage.
     */
    private static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    @Before
    public void setUp() throws Exception {
        AppStart.createManifestProviders(RuntimeEnvironment.getApplication());
    }

    /** Menu -> Selfie; layouts of one, three and six cells, each cell shot by the camera; a margin tap shoots nothing; save. */
    @Test
    public void selfieFromMenuShootsCellsAndSavesTheCollage() throws Exception {
        ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        chooser.findViewById(R.id.m_Selfie).performClick();
        Intent started = shadowOf(chooser).getNextStartedActivity();
        // Empties the chooser's queue of started activities once the selfie intent has been taken.
        shadowOf(chooser).clearNextStartedActivities();
        CameraSelfieActivity selfie = Robolectric.buildActivity(CameraSelfieActivity.class, started).setup().get();
        ViewGroup list = selfie.findViewById(R.id.selfieLayouts);
        CameraSelfieActivity.FrameView frame = selfie.findViewById(R.id.selfieFrame);

        // a shot stays with its cell number when another layout is chosen
        pickLayout(list, 1);
        shoot(selfie, frame, 0);
        pickLayout(list, 3);
        shoot(selfie, frame, 1);
        shoot(selfie, frame, 2);
        pickLayout(list, 6);
        for (int i = 3; i < 6; i++) shoot(selfie, frame, i);
        // x = 2 px is in the left margin, so hitTest yields −1 and no camera intent may start.
        tap(frame, 2, frame.getHeight() / 2f);
        assertNull(shadowOf(selfie).getNextStartedActivityForResult());

        selfie.findViewById(R.id.selfieSave).performClick();
        // Saving writes the collage into the album directory, which must then hold exactly one
        // file.
        File[] saved = BaseMediaActivity.getAlbumDir(selfie).listFiles();
        assertEquals(1, saved.length);
        Bitmap collage = BitmapFactory.decodeFile(saved[0].getPath());
        for (int i = 0; i < 6; i++) {
            RectF cell = frame.layout.getCell(i);
            // Cell centre as a fraction is left + width / 2. A cell with left 0.02 and width 0.47
            // has its centre at 0.255, which is pixel 255 on a 1000-px-wide collage.
            int pixel = collage.getPixel((int) ((cell.left + cell.right / 2) * collage.getWidth()),
                    (int) ((cell.top + cell.bottom / 2) * collage.getHeight()));
            assertTrue("cell " + i, near(COLOURS[i], pixel));
        }
    }

    /** hitTest counts y from the bottom and misses margins; RowSplitLayout sizes columns and rows evenly. */
    @Test
    public void hitTestAndRowSplitRules() {
        CellLayout six = new SixCellLayout();
        // With y counted from the bottom, y = 0.9 is near the top and falls in cell 0, while y =
        // 0.1 falls in cell 2 of the left column.
        assertEquals(0, six.hitTest(0.25f, 0.9f));
        assertEquals(2, six.hitTest(0.25f, 0.1f));
        // x = 0.01 is inside the outer margin, so no cell is hit.
        assertEquals(-1, six.hitTest(0.01f, 0.5f));
        assertEquals(-1, six.hitTest(0.75f, 0.9f)); // the right column starts lower by the gap

        // {1, 2} gives a column of one cell and a column of two, three cells in all.
        CellLayout rows = new RowSplitLayout(new int[]{1, 2});
        assertEquals(3, rows.getCellCount());
        // With margins and gaps of 0.02 and two columns, 0.02 + 0.47 + 0.02 + 0.47 + 0.02 = 1, and
        // the single cell's height is 1 − 2 × 0.02 = 0.96.
        assertCell(rows.getCell(0), 0.02f, 0.02f, 0.47f, 0.96f);
        assertCell(rows.getCell(1), 0.51f, 0.02f, 0.47f, 0.47f);
        assertCell(rows.getCell(2), 0.51f, 0.51f, 0.47f, 0.47f);
        CellLayout reversed = new ReversedRowSplitLayout(new int[]{1, 2});
        assertEquals(3, reversed.getCellCount());
        // The reversed layout splits into rows instead: its third cell spans the full width of
        // 0.96 in the lower row, at top 0.51.
        assertCell(reversed.getCell(2), 0.02f, 0.51f, 0.96f, 0.47f);
    }

    /**
     * Clicks the first thumbnail whose tagged CellLayout has the given cell count; if none
     * matches, it does nothing.
     */
    private static void pickLayout(ViewGroup list, int cells) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((CellLayout) list.getChildAt(i).getTag()).getCellCount() == cells) {
                list.getChildAt(i).performClick();
                return;
            }
        }
    }

    /** Taps the middle of the cell and plays the camera: a shot of the cell's colour between black edges. */
    private static void shoot(Activity activity, CameraSelfieActivity.FrameView frame, int i) throws Exception {
        RectF cell = frame.layout.getCell(i);
        tap(frame, (cell.left + cell.right / 2) * frame.getWidth(), (cell.top + cell.bottom / 2) * frame.getHeight());
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 400 × 300 black shot with a coloured band from x 80 to 320, so the centre of the shot
        // carries the colour and its edges stay black.
        Bitmap shot = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLACK);
        Paint paint = new Paint();
        paint.setColor(COLOURS[i]);
        new Canvas(shot).drawRect(80, 0, 320, 300, paint);
        // The app reads the shot from the EXTRA_OUTPUT URI, so the test writes the JPEG there and
        // returns no data intent.
        try (OutputStream out = activity.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private static void tap(View view, float x, float y) {
        // A down followed by an up at the same point makes one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Allowing each channel to be off by up to 40 absorbs JPEG loss and scaling while still
     * telling the six colours apart.
     */
    private static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) < 40 && Math.abs(Color.green(a) - Color.green(b)) < 40
                && Math.abs(Color.blue(a) - Color.blue(b)) < 40;
    }

    private static void assertCell(RectF cell, float left, float top, float width, float height) {
        assertEquals(left, cell.left, 1e-4f);
        assertEquals(top, cell.top, 1e-4f);
        // right and bottom are compared with width and height, because getCell stores those values
        // there.
        assertEquals(width, cell.right, 1e-4f);
        assertEquals(height, cell.bottom, 1e-4f);
    }
}
