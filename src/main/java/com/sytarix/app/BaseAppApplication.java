/*
 * Sets up process-wide services at startup: logging, the crash handler, one reusable toast and the
 * image loader, and exposes the instance through a static getter. onCreate records the main
 * thread, so showToast can update the shared toast directly there and post a ToastRunnable to
 * mainHandler from any other thread. Order in onCreate matters: instance is set before the crash
 * handler and the image loader receive the application, and mainThread and toast must exist before
 * any showToast.
 */
package com.sytarix.app;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.gallalio.commerce.R;

public class BaseAppApplication extends android.support.multidex.MultiDexApplication {

    private static BaseAppApplication instance;

    public static BaseAppApplication getInstance() {
        return instance;
    }

    private Thread mainThread;
    /**
     * Built during field initialization, so it binds to the looper of the thread that constructs
     * the application, the main thread, where posted toasts then run.
     */
    final Handler mainHandler = new Handler();
    /**
     * One toast reused for every message; it stays null until initToast runs at the end of
     * onCreate.
     */
    Toast toast;

    /**
     * Also initializes the image loader, so both happen in onCreate's final step.
     */
    private void initToast() {
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        initImageLoader(getApplicationContext());
    }

    private void initLogger() {
        PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();
        builder.showThreadInfo(false);
        builder.methodCount(1);
        builder.methodOffset(7);
        builder.tag("XLEng");
        PrettyFormatStrategy config = builder.build();
        Logger.addLogAdapter(new SilentLogAdapter(this, config));
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void initImageLoader(Context context) {
        // This configuration tuning is custom. You can tune every option, you may tune some of them,
        // or you can create default configuration by
        //  ImageLoaderConfiguration.createDefault(this);
        // method.
        DisplayImageOptions options = new DisplayImageOptions.Builder().
                resetViewBeforeLoading(true).
                cacheInMemory(true).
                cacheOnDisk(true).
                showImageOnFail(R.mipmap.ic_launcher).
                showImageForEmptyUri(R.mipmap.ic_launcher).
                resetViewBeforeLoading(true).
                showImageOnLoading(R.mipmap.ic_launcher).
                build();
        // The weak memory cache lets cached bitmaps be reclaimed. The options show the launcher
        // icon while loading, on failure and for empty URIs.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options)
                .memoryCache(new WeakMemoryCache())
                .build();
        ImageLoader.getInstance().init(config);
    }

    public void showToast(final String text) {
        if (Thread.currentThread() == mainThread) {
            toast.setText(text);
            toast.show();
        } else {
            mainHandler.post(new ToastRunnable(this, text));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initLogger();

        Logger.d("BaseAppApplication onCreate.");
        instance = this;
        CrashHandler.install(this);
        // Captured here because onCreate runs on the main thread; showToast compares against it to
        // choose direct display or posting.
        mainThread = Thread.currentThread();

        initToast();
    }

}
