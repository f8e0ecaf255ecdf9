package com.bralavex.lovephotoframes.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;

import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.utils.media.picker.ImagePicker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Shared keys, preferences, logging, Uri paths and the ads calls of every screen.
 */
public class AppUtils {

    private static final String TAG = "LovePhotoFrames";

    /** ChooserActivity sets the picked photo under EXTRA_PIP_FILE, PIPActivity reads EXTRA_IMAGE_PATH. */
    public static final String EXTRA_IMAGE_PATH = "image_path";
    public static final String EXTRA_PIP_FILE = EXTRA_IMAGE_PATH;
    public static final String EXTRA_BLENDER_FILE = "blender_file";
    public static final String EXTRA_OVERLAY_FILE = "overlay_file";

    /** Built-in PIP frames; FRAME_MASKS[i] is the hole of FRAMES[i]. */
    public static final int[] FRAMES = {R.drawable.frame_1, R.drawable.frame_2};
    public static final int[] FRAME_MASKS = {R.drawable.frame_1_mask, R.drawable.frame_2_mask};

    public static class PaperKeys {
        public static final String PIP_LIST = "pip_list";
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void savePreference(Context context, String key, String value) {
        saveString(context, key, value);
    }

    /** Null when nothing was saved under key. */
    public static String getPreference(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logEvent(String screen, String event) {
        Log.i(TAG, screen + ": " + event);
    }

    public static void logError(Exception e) {
        Log.e(TAG, "error", e);
    }

    public static void logException(Throwable t) {
        Log.e(TAG, "exception", t);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The path of a file Uri, the MediaStore path of a content Uri, or else a copy of the content in
     * the cache dir; null when the Uri can't be read.
     */
    public static String getFilePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column >= 0 && cursor.getString(column) != null) {
                    return cursor.getString(column);
                }
            }
        } catch (Exception e) {
            logException(e);
        }
        try {
            return ImagePicker.copyToCache(context, uri).getAbsolutePath();
        } catch (Exception e) {
            logException(e);
            return null;
        }
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getFilePath(context, uri);
    }

    public static void initAds(Context context, InterstitialAd interstitialAd) {
        MobileAds.initialize(context, context.getString(R.string.ADMOB_APP_ID));
        loadAds(context, interstitialAd);
    }

    /** Loads the interstitial, giving it the app's unit id first if it has none; null loads nothing. */
    public static void loadAds(Context context, InterstitialAd interstitialAd) {
        if (interstitialAd == null) return;
        if (interstitialAd.getAdUnitId() == null) {
            interstitialAd.setAdUnitId(context.getString(R.string.ads_interstitial));
        }
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void loadAd(Context context, AdView adView) {
        adView.setAdUnitId(context.getString(R.string.ads_banner));
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void showInterstitial(InterstitialAd interstitialAd) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public static void destroyAd(AdView adView) {
        if (adView != null) adView.destroy();
    }
}
