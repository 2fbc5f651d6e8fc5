/*
 * HttpClient.uploadFiles calls onSuccess with the collected URL list, or onFailure with its
 * observer's ApiError.
 */
package shared.app.core.http.callback;

import java.util.List;

import shared.base.core.net.error.ApiError;

/** The end of an upload of several files: their URLs in the order given, or the failure. */
public interface UploadCallback {
    void onSuccess(List<String> urls);

    void onFailure(ApiError error);
}
