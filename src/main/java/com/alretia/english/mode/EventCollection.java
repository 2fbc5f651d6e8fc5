/*
 * Contract for collection items that expose a thumbnail URI and a URL.
 */
package com.alretia.english.mode;

import android.net.Uri;

public interface EventCollection {
    Uri getThumbnailUri();

    String getUrl();
}
