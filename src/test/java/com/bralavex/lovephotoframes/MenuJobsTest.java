/*
 * Tests the menu screen's own buttons, the splash screen's permission dialog, the share-target
 * activities and the install referral receiver under Robolectric. setUp builds a fresh menu for
 * each test. photo writes a small uniform JPEG to the cache, and installGallery makes an image
 * ACTION_PICK resolvable. Outside apps are played by taking the intent an activity started and
 * answering it with receiveResult. The next screen is judged by the component and extras of the
 * next started intent, not by running it. The exception is the share targets: there the menu is
 * rebuilt from the forwarded intent to see which editor it opens.
 */
package com.bralavex.lovephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.bralavex.lovephotoframes.effect.pip.PIPActivity;
import com.bralavex.lovephotoframes.photo.mirrorphoto.MirrorEditorActivity;
import com.bralavex.lovephotoframes.referral.ReferralReceiver;
import com.bralavex.lovephotoframes.share.BlenderWithBG;
import com.bralavex.lovephotoframes.share.BlurImage;
import com.bralavex.lovephotoframes.share.CropImage;
import com.bralavex.lovephotoframes.share.DrawPhoto;
import com.bralavex.lovephotoframes.share.MemeGenerator;
import com.bralavex.lovephotoframes.share.MirrorEditImage;
import com.bralavex.lovephotoframes.share.OverlayImage;
import com.bralavex.lovephotoframes.share.PIPEditImage;
import com.bralavex.lovephotoframes.util.common.AppUtils;
import com.bralavex.lovephotoframes.utils.media.picker.ImagePicker;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The menu's own jobs, the permission denial, the share targets and the referral receiver. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MenuJobsTest {

    private ChooserActivity chooser;

    @Before
    public void setUp() throws Exception {
        AppStart.createManifestProviders(RuntimeEnvironment.getApplication());
        chooser = Robolectric.setupActivity(ChooserActivity.class);
    }

    static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        // One uniform colour, so the test only needs the file to exist with the right size.
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void aDenialClosesTheSplash_andCancelAsksNothing() {
        SplashActivity splash = StartTest.startSplash(0, -1, 0);
        assertEquals("Some Permission is Denied", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());

        // A new splash shows its dialog at start. Pressing the negative button and running queued
        // work must request no permission and start no screen.
        SplashActivity second = Robolectric.setupActivity(SplashActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(second).getLastRequestedPermission());
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    /** The device's gallery app, which the tests play by answering its intent. */
    static void installGallery() {
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.android.gallery";
        gallery.activityInfo.name = "Gallery";
        // Registers the package name and class for the image pick intent, so the menu finds an app
        // to handle it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
    }

    @Test
    public void galleryAndCameraButtonsPickPhotosForTheChosenFeature() throws Exception {
        installGallery();
        chooser.findViewById(R.id.m_Pip).performClick();
        // Running queued work lets the click show the hidden layout with the source buttons.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.revelLayout).getVisibility());
        // The buttons fade in, so the test polls until the gallery button is fully opaque before
        // clicking it.
        ServerWait.until(() -> chooser.findViewById(R.id.galleryCDButton).getAlpha() == 1f); // they fade in

        chooser.findViewById(R.id.galleryCDButton).performClick();
        Intent pick = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("pick.jpg"))));
        Intent editor = shadowOf(chooser).getNextStartedActivity();
        assertEquals(PIPActivity.class.getName(), editor.getComponent().getClassName());
        // The PIP editor gets a path extra, and that path must point to a non-empty copy of the
        // picked photo.
        assertTrue(new File(editor.getStringExtra(AppUtils.EXTRA_IMAGE_PATH)).length() > 0);

        chooser.findViewById(R.id.cameraCDButton).performClick();
        Intent camera = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Opening and closing the output Uri creates the reserved file under cache/camera, named
        // by the Uri's last path segment.
        chooser.getContentResolver().openOutputStream(output).close();
        File shot = new File(chooser.getCacheDir(), "camera/" + output.getLastPathSegment());
        assertTrue(shot.exists());
        // Clearing the queue means the null checks below see only what the cancellations start.
        shadowOf(chooser).clearNextStartedActivities();
        shadowOf(chooser).receiveResult(camera, Activity.RESULT_CANCELED, null);
        // A cancelled shot deletes its reserved file and starts nothing.
        assertFalse(shot.exists());
        assertNull(shadowOf(chooser).getNextStartedActivity());
        // Result code 103 is delivered directly; when cancelled, it must start nothing either.
        chooser.onActivityResult(103, Activity.RESULT_CANCELED, null); // a cancelled collage pick
        assertNull(shadowOf(chooser).getNextStartedActivity());
    }

    @Test
    public void policyShowsThePageAndCloses() {
        chooser.findViewById(R.id.m_policy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog loads the page bundled in the app's assets, and its close button dismisses
        // it.
        assertEquals("file:///android_asset/index.html",
                shadowOf((WebView) dialog.findViewById(R.id.wb_webview)).getLastLoadedUrl());
        dialog.findViewById(R.id.bt_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreAppsFallsBackToTheWebWithoutAMarket() {
        // With activity checking on, starting an intent that nothing resolves throws. Only the web
        // page intent is registered, so the started intent must carry that URL.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Bralavex"));
        shadowOf(chooser.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        chooser.findViewById(R.id.m_moreapp).performClick();
        assertEquals(web.getData(), shadowOf(chooser).getNextStartedActivity().getData());
    }

    @Test
    public void backShowsTheExitDialog() {
        chooser.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit the app?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The neutral button opens this app's market page; the positive button, used below, closes
        // the menu.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.bralavex.lovephotoframes",
                shadowOf(chooser).getNextStartedActivity().getData().toString());
        chooser.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void shareTargetsForwardImagesToTheMenu() throws Exception {
        File file = photo("shared.jpg");
        // The shared photo is passed as a FileProvider content Uri, the form share intents carry.
        Uri content = FileProvider.getUriForFile(chooser, ImagePicker.AUTHORITY, file);
        Class<?>[] targets = {BlenderWithBG.class, BlurImage.class, CropImage.class, DrawPhoto.class,
                MemeGenerator.class, MirrorEditImage.class, OverlayImage.class, PIPEditImage.class};
        for (Class<?> target : targets) {
            Intent send = new Intent(RuntimeEnvironment.getApplication(), target).setAction(Intent.ACTION_SEND)
                    .setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, content);
            Activity activity = Robolectric.buildActivity((Class<Activity>) target, send).setup().get();
            Intent forwarded = shadowOf(activity).getNextStartedActivity();
            // Each target passes the shared image on to the menu instead of handling it itself.
            assertEquals(ChooserActivity.class.getName(), forwarded.getComponent().getClassName());
            // For these three targets, a menu built from the forwarded intent starts its editor at
            // once. Each passes its copy under its own extra, and the copy must match the
            // original's length.
            if (target == MirrorEditImage.class || target == OverlayImage.class || target == BlenderWithBG.class) {
                ChooserActivity menu = Robolectric.buildActivity(ChooserActivity.class, forwarded).setup().get();
                Intent editor = shadowOf(menu).getNextStartedActivity();
                File copy = target == OverlayImage.class ? new File(editor.getStringExtra(AppUtils.EXTRA_OVERLAY_FILE))
                        : target == BlenderWithBG.class ? new File(editor.getStringExtra(AppUtils.EXTRA_BLENDER_FILE))
                        : ((File[]) editor.getSerializableExtra("INTENT_FILES"))[0];
                if (target == MirrorEditImage.class)
                    assertEquals(MirrorEditorActivity.class.getName(), editor.getComponent().getClassName());
                assertEquals(file.length(), copy.length());
            }
        }
        Intent text = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, content);
        // A text/plain share does not forward, even though it has an image stream attached.
        assertNull(shadowOf(Robolectric.buildActivity(OverlayImage.class, text).setup().get()).getNextStartedActivity());
        // For a file Uri, getFilePath returns the file's own path.
        assertEquals(file.getPath(), AppUtils.getFilePath(chooser, Uri.fromFile(file)));
    }

    @Test
    public void referrerIsStoredOnlyWhenGiven() {
        ReferralReceiver receiver = new ReferralReceiver();
        // An empty referrer stores nothing; a non-empty one is stored exactly as given under
        // referral_id.
        receiver.onReceive(chooser, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", ""));
        assertNull(AppUtils.getPreference(chooser, "referral_id"));
        receiver.onReceive(chooser, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test"));
        assertEquals("utm_source=test", AppUtils.getPreference(chooser, "referral_id"));
    }
}
