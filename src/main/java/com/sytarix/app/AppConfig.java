/*
 * Resolves the app's file directory once per process and creates it on first use. It uses external
 * storage when mounted, otherwise the application cache directory, which needs
 * BaseAppApplication's instance to be set.
 */
package com.sytarix.app;

import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * 一些根配置
 *
 *
 */
public class AppConfig {

    private static String folderName = "XlEnglish";
    private static String externalPath;

    public static String getAppExternalPath() {
        if (externalPath == null) {
            // Example: when mounted, this is the external storage root plus "/XlEnglish";
            // otherwise it is the cache dir plus "/XlEnglish".
            externalPath = (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? ( Environment.getExternalStorageDirectory() + "/"  + getFolderName()) : "" + BaseAppApplication.getInstance().getCacheDir() + "/" + getFolderName()) ;
            File file = new File(externalPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        Log.d("BaseAppConfig", "getAppExternalPath() return:" + externalPath);
        return externalPath;
    }

    /**
     * 应用文件夹名称
     */
    protected static String getFolderName() {
        return folderName;
    }
}
