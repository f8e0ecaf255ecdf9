/*
 * Plays the app start as a user meets it. startSplash() drives SplashActivity through its
 * rationale dialog and the runtime permission request with chosen answers. The test then checks
 * the three-second hand-off to ChooserActivity and that every menu label shows, and saves a
 * screenshot of the menu.
 */
package com.bralavex.lovephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start job, as a user meets it: the splash asks for the permissions, the user grants them,
 * and after 3 s the menu shows. Writes target/screenshots/menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    /**
     * The three permissions, in the order the rationale names them.
     */
    static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh application, so the manifest providers are created again.
        AppStart.createManifestProviders(RuntimeEnvironment.getApplication());
    }

    /** Plays the system permission dialog: OK on the rationale, then the user's answers. */
    static SplashActivity startSplash(int... answers) {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The splash shows its rationale as an AlertDialog before asking; its message must name
        // all three permissions.
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You need to grant access to Write external storage, Read external storage, Use Camera",
                ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the OK click posts, which issues the permission request.
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(124, request.requestCode);
        // Robolectric records the request as a started activity; taking it here empties the queue,
        // so the later peek sees only what the splash starts next.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        for (int i = 0; i < answers.length; i++) {
            // answers[i] pairs with requestedPermissions[i], and 0 is
            // PackageManager.PERMISSION_GRANTED. Only those permissions are granted in the shadow
            // application, so later permission checks agree with the answers.
            if (answers[i] == 0) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions[i]);
        }
        // Robolectric shows no system dialog, so the result is handed to the splash directly with
        // request code 124.
        splash.onRequestPermissionsResult(124, request.requestedPermissions, answers);
        return splash;
    }

    @Test
    public void grantedPermissionsLeadToTheMenu() throws Exception {
        SplashActivity splash = startSplash(0, 0, 0);
        // After 2.9 s nothing has started yet; the next 0.1 s reaches 3 s and the chooser starts,
        // which pins the delay between those bounds.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ChooserActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class, next).setup().get();
        // Runs work posted during setup before visibility is checked.
        ShadowLooper.idleMainLooper();
        int[] labels = {R.id.t_Selfie, R.id.t_Pip, R.id.t_Collage, R.id.t_Mirror, R.id.t_Blender,
                R.id.t_BlenderBg, R.id.t_Shape, R.id.t_Overlay, R.id.t_policy, R.id.t_moreapp};
        for (int id : labels) {
            assertTrue(chooser.findViewById(id).isShown());
        }
        assertEquals("Collage", ((TextView) chooser.findViewById(R.id.t_Collage)).getText().toString());
        // Written as target/screenshots/menu.png unless the screenshot.dir property names another
        // directory.
        Screenshots.save(chooser.getWindow().getDecorView(), "menu");
    }
}
