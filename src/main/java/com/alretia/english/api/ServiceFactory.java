package com.alretia.english.api;

import android.util.Log;

import e.G;
import e.H;
import e.S;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import c.b.a.f;

/**
 * Each call creates a new proxy over the shared Retrofit instance.
 */
public class ServiceFactory {
    public static MainApi createMainApi() {
        return RetrofitClient.getRetrofit().create(MainApi.class);
    }

    public static WeixinApi createWeixinApi() {
        return RetrofitClient.getRetrofit().create(WeixinApi.class);
    }

    /**
     * @param key      parameter key
     * @param filePath full path of the file
     */
    public static H.b_2 createFilePart(String key,
                                       String filePath) {
        // A null key throws, but a missing file returns null, so callers must null-check before
        // passing the part on.
        if (key == null) {
            throw new RuntimeException("No file param key");
        }
        File file = new File(filePath);
        if (!file.exists()) {
            Log.e("getFilePart", "File not exist");
            return null;
        }
        S requestFile = S.create(G.b("image/*"), file);
        return H.b_2.a(key, file.getName(), requestFile);
    }

    /**
     * A null key throws even when the list is empty, and a null list yields an empty map. File
     * existence is not checked here.
     */
    public static Map<String, S> createFileParts(String key,
                                                                         List<String> filePaths) {
        Map<String, S> fileParts = new HashMap();
        if (key == null) {
            throw new RuntimeException("No file param key");
        }
        if (filePaths != null) {
            for (String filePath : filePaths) {
                File file = new File(filePath);
                // Retrofit places the key inside name="...", so "files" with a.jpg becomes
                // name="files"; filename="a.jpg". Files with the same name overwrite each other in
                // the map.
                String tempKey = key + "\"; filename=\"" + file.getName();
                f.a((Object) ("File name:" + tempKey));
                fileParts.put(tempKey,
                        S.create(G.b("multipart/form-data"),
                                file)
                );
            }
        }

        f.a((Object) ("fileParts size:" + fileParts.size()));
        return fileParts;
    }
}
