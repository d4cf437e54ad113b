// Stand-in for ZoomPreviewPicture's IZoomMediaLoader (com.previewlibrary.loader): how the preview loads a picture.
package com.previewlibrary.loader;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

public interface IZoomMediaLoader {
    /**
     * @param context      显示图片的Fragment
     * @param path         图片地址
     * @param simpleTarget 加载完成或失败时回调
     */
    void displayImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget);
}
