// Stands in for the image-preview library's thumbnail description (no registry serves the library):
// what PreviewInfoEntity implements.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
