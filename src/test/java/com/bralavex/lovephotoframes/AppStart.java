package com.bralavex.lovephotoframes;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import org.robolectric.Robolectric;

/**
 * What a device does at process start and Robolectric doesn't.
 *
 * <p>Robolectric creates a manifest ContentProvider only when something resolves its authority; a device creates
 * them all at start-up. Libraries that initialise in a provider (Picasso.get() needs PicassoProvider,
 * play-services-ads has MobileAdsInitProvider) need {@link #createManifestProviders} in {@code @Before}.
 *
 * <p>Robolectric reuses one class loader for all tests of a configuration, so library statics outlive the test
 * (and its per-test data dir and quit background loopers): FileProvider caches its roots per authority, Picasso
 * keeps its singleton, the image loader its configuration. {@link #resetLibraryStatics} drops them.
 */
public final class AppStart {
    private AppStart() {}

    public static void createManifestProviders(Context context) throws Exception {
        resetLibraryStatics();
        PackageInfo info = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        if (info.providers == null) return;
        ProviderInfo[] providers = info.providers.clone();
        Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
        for (ProviderInfo p : providers) {
            Class<? extends ContentProvider> type = Class.forName(p.name).asSubclass(ContentProvider.class);
            Robolectric.buildContentProvider(type).create(p);
        }
    }

    public static void resetLibraryStatics() throws Exception {
        Map<?, ?> fileProviderRoots = (Map<?, ?>) staticField("androidx.core.content.FileProvider", "sCache").get(null);
        synchronized (fileProviderRoots) {
            fileProviderRoots.clear();
        }
        // Picasso refuses to shut its default instance down; dropping it is enough (Picasso.get() builds anew)
        staticField("com.squareup.picasso.Picasso", "singleton").set(null, null);
        // the image loader keeps the disk cache of the first test's app (gone by now): init it anew
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().destroy();
        org.robolectric.RuntimeEnvironment.getApplication().onCreate();
    }

    private static Field staticField(String className, String name) throws Exception {
        Field f = Class.forName(className).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
