/*
 * Loads an image for the zoomable preview with Glide, showing R.drawable.icon_default when loading
 * fails and caching both the source and the decoded result on disk.
 */
package com.dalretia.hospital.doctor.init.pic;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * 功能  大图预览的图片加载（Glide）
 */
public class ImageLoadInit implements IZoomMediaLoader {

    @Override
    public void displayImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget) {
        Glide.with(context).load(path)
                .apply(new RequestOptions().error(R.drawable.icon_default).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
        // Signals the preview target as soon as the Glide request has been started, while the
        // image itself arrives asynchronously into imageView.
        simpleTarget.onResourceReady();
    }
}
