/*
 * Image-only EventCollection wrapping a single Uri, which serves as the thumbnail, while getUrl
 * always returns null.
 */
package com.alretia.english.mode;

import android.net.Uri;

public class ImageCollection implements EventCollection {
    public Uri uri;

    public ImageCollection() {
    }

    public ImageCollection(Uri uri) {
        this.uri = uri;
    }

    public Uri getThumbnailUri() {
        return this.uri;
    }

    public String getUrl() {
        return null;
    }
}
