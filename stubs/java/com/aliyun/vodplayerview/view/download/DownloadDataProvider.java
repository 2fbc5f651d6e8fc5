// Stands in for the Aliyun player view module's store of downloads; it holds none.
package com.aliyun.vodplayerview.view.download;

import android.content.Context;

public class DownloadDataProvider {
    private static final DownloadDataProvider INSTANCE = new DownloadDataProvider();

    public static DownloadDataProvider getSingleton(Context context) {
        return INSTANCE;
    }
}
