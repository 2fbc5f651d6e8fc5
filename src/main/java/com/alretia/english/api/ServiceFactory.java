/*
 * Creates the API proxies from the shared Retrofit in RetrofitClient and builds the multipart
 * request bodies used for uploads. createFilePart makes a single part for endpoints taking
 * MultipartBody.Part. createFileParts makes a map for @PartMap endpoints, putting the filename
 * inside each map key.
 */
package com.alretia.english.api;

import android.util.Log;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.orhanobut.logger.Logger;

public class ServiceFactory {
    /**
     * Each call creates a new proxy, but all proxies share one Retrofit and OkHttp client.
     */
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
    public static MultipartBody.Part createFilePart(String key,
                                       String filePath) {
        if (key == null) {
            throw new RuntimeException("No file param key");
        }
        File file = new File(filePath);
        // A missing file gives null instead of a part, so callers must check before passing it to
        // uploadAvatar.
        if (!file.exists()) {
            Log.e("getFilePart", "File not exist");
            return null;
        }
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(key, file.getName(), requestFile);
    }

    public static Map<String, RequestBody> createFileParts(String key,
                                                                         List<String> filePaths) {
        Map<String, RequestBody> fileParts = new HashMap<>();
        if (key == null) {
            throw new RuntimeException("No file param key");
        }
        if (filePaths != null) {
            for (String filePath : filePaths) {
                File file = new File(filePath);
                // @PartMap writes the key into Content-Disposition as name="KEY", so key "files"
                // and file a.jpg give name="files"; filename="a.jpg". Because the map is keyed on
                // file name, two paths with the same name keep only the last one.
                String tempKey = key + "\"; filename=\"" + file.getName();
                Logger.d("File name:" + tempKey);
                fileParts.put(tempKey,
                        RequestBody.create(MediaType.parse("multipart/form-data"),
                                file)
                );
            }
        }

        Logger.d("fileParts size:" + fileParts.size());
        return fileParts;
    }
}
