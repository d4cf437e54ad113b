// Stand-in for ZoomPreviewPicture's MySimpleTarget (com.previewlibrary.loader): told when a preview picture has loaded or failed.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
