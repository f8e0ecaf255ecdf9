/*
 * Splash screen that shows a title in a custom font and a looping Lottie animation, and starts
 * loading an interstitial ad. On API 23 and above it first checks storage and camera permissions.
 * Below API 23 it goes straight to the delayed exit. checkPermissions and
 * onRequestPermissionsResult are linked by request code 124. Once everything is granted,
 * startChooserDelayed waits 3000 ms and then either shows the loaded ad and leaves when it closes,
 * or opens ChooserActivity at once. If a requested permission is denied, the activity shows a
 * toast and finishes without opening the chooser.
 */
package com.bralavex.lovephotoframes;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {

    /**
     * Created in onCreate before either path can reach startChooserDelayed, whose runnable calls
     * isLoaded() on it.
     */
    private InterstitialAd interstitialAd;

    /**
     * Runtime permission checks exist only from API 23, and onCreate calls this path only there. A
     * permission that is not granted is added to permissionsList.
     * Returns false only when it is missing and the system reports no rationale is needed;
     * otherwise it returns true.
     */
    @TargetApi(23)
    private boolean addMissingPermission(List<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            if (!shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * OK runs the given listener. Cancel has no listener, so it leaves the splash on screen with
     * nothing scheduled and no permission request sent.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", onClickListener);
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

    /**
     * Gathers every missing permission, but labels only those for which addMissingPermission
     * returned false. It ends in one of three ways: a rationale dialog when some labels exist, a
     * direct system request when permissions are missing but none is labelled, or
     * startChooserDelayed when nothing is missing.
     */
    public void checkPermissions() {
        List<String> permissionList = new ArrayList<>();
        List<String> permissionLabels = new ArrayList<>();

        if (!addMissingPermission(permissionList, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            permissionLabels.add("Write external storage");
        }
        if (!addMissingPermission(permissionList, "android.permission.READ_EXTERNAL_STORAGE")) {
            permissionLabels.add("Read external storage");
        }
        if (!addMissingPermission(permissionList, "android.permission.CAMERA")) {
            permissionLabels.add("Use Camera");
        }
        // Example: storage already granted and camera missing with no rationale needed gives
        // permissionList [CAMERA] and labels ["Use Camera"]. That leads to the dialog rather than
        // a direct request.
        if (permissionList.size() > 0) {
            if (permissionLabels.size() > 0) {
                // Labels are joined with ", ". With two labels the message reads "You need to
                // grant access to Write external storage, Read external storage".
                String message = "You need to grant access to " + permissionLabels.get(0);
                for (int i = 1; i < permissionLabels.size(); i++) {
                    message = message + ", " + permissionLabels.get(i);
                }

                showPermissionRationale(message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Code 124 must match the case handled in onRequestPermissionsResult, or
                        // the result falls through to super and the splash never moves on.
                        requestPermissions(permissionList.toArray(new String[permissionList.size()]), 124);
                    }
                });

                return;
            }

            // Reached when every missing permission reported that a rationale is needed. The
            // request is then sent without the dialog.
            requestPermissions(permissionList.toArray(new String[permissionList.size()]), 124);
            return;
        }

        startChooserDelayed();
    }

    /**
     * new Handler() binds to the calling thread's Looper. Both callers here run on the main
     * thread, so the runnable runs there after 3000 ms.
     */
    public void startChooserDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Left with back during the wait: the chooser no longer opens.
                if (isFinishing()) return;
                // When interstitialAd.isLoaded() is true, the listener set below decides when to leave.
                // Otherwise the chooser opens straight away.
                if (interstitialAd.isLoaded()) {

                    interstitialAd.show();
                    // Closing the ad reloads it, finishes the splash and opens ChooserActivity.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                            finish();
                            startActivity(new Intent(SplashActivity.this, ChooserActivity.class));
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Only a reload after the close fails here, once the splash has left.
                            if (isFinishing()) return;
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                            finish();
                            startActivity(new Intent(SplashActivity.this, ChooserActivity.class));
                        }
                    });

                } else {
                    // No ad is ready after the wait, so the splash closes and the chooser opens
                    // without one.
                    finish();
                    startActivity(new Intent(SplashActivity.this, ChooserActivity.class));
                }
            }
        }, 3000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abm_activity_splash);

        TextView tvTitle = findViewById(R.id.textTitle);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.ttf");

        tvTitle.setTypeface(typeface);

        // The SDK is initialised before the InterstitialAd is created and asked to load.
        MobileAds.initialize(this, getResources().getString(R.string.ADMOB_APP_ID));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ads_interstitial));
        // Loading starts before the 3000 ms wait, so the ad has that long before the isLoaded() check.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        LottieAnimationView animationView = findViewById(R.id.animation_view);
        animationView.setAnimation("loading.json");
        animationView.loop(true);
        animationView.playAnimation();

        // Below API 23, permissions are granted at install time, so no runtime check is made.
        if (Build.VERSION.SDK_INT < 23) {
            startChooserDelayed();
        } else {
            checkPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 124:
                // All three permissions start out as granted, so any permission not in this
                // request counts as granted. Entries in the request overwrite these defaults.
                // Example: a request for [CAMERA] answered with DENIED sets CAMERA to DENIED,
                // which leads to the toast and finish.
                Map<String, Integer> perms = new HashMap<>();

                perms.put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
                perms.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
                perms.put("android.permission.CAMERA", PackageManager.PERMISSION_GRANTED);


                // An empty permissions array leaves all three defaults in place, so the check
                // below passes and the chooser is scheduled.
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }


                if (perms.get("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                        && perms.get("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                        && perms.get("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    startChooserDelayed();

                } else {
                    // finish() closes the splash without scheduling the chooser.
                    Toast.makeText(this, "Some Permission is Denied", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;

            default:
                // Codes other than 124 are passed to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
