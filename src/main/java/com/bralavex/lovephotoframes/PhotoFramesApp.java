/*
 * Runs once when the process starts, before any activity, so Paper storage and the ImageLoader
 * singleton are ready for the screens that use them.
 */
package com.bralavex.lovephotoframes;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

import io.paperdb.Paper;

/**
 * Initialises the image loader (with the disk cache that holds downloaded PIP images) and Paper.
 */
public class PhotoFramesApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Paper has to be initialised before any Paper.book() call, such as the PIP list reads and
        // writes.
        Paper.init(this);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        // Images go under cacheDir/images, and this cache evicts nothing by size; the default
        // options cache in memory and on disk and apply the EXIF orientation.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .diskCache(new UnlimitedDiskCache(new File(getCacheDir(), "images")))
                .defaultDisplayImageOptions(options)
                .build();
        // init has to run before ImageLoader.getInstance() is used to display or load images.
        ImageLoader.getInstance().init(config);
    }
}
