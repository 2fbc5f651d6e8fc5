/*
 * Builds full image addresses from stored keys by prefixing the API base address string resource.
 */
package common.base.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.gallalio.commerce.R;

/** Turns an image key the server stores (such as "images/ad-1.png") into its full address. */
public class ImageRequestFactory {
    private static final ImageRequestFactory INSTANCE = new ImageRequestFactory();

    public static ImageRequestFactory getInstance() {
        return INSTANCE;
    }

    /** Full http(s) addresses and empty keys are returned as they are. */
    public String resolveUrl(Context context, String key) {
        if (TextUtils.isEmpty(key) || key.startsWith("http://") || key.startsWith("https://")) {
            return key;
        }
        // One leading slash is dropped, so "/images/a.png" and "images/a.png" give the same
        // address.
        return context.getString(R.string.api_base_url) + (key.startsWith("/") ? key.substring(1) : key);
    }
}
