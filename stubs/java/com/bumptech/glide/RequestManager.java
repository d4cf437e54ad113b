// Stand-in for Glide's RequestManager (com.bumptech.glide): starts loads and clears targets.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /**
     * @param model 图片地址(http/https/file/content)、本地路径、File、Uri、Bitmap、Drawable 或资源id
     */
    public RequestBuilder load(Object model) {
        return new RequestBuilder(context, model);
    }

    /**
     * 取消该ImageView未完成的加载并清除图片
     */
    public void clear(ImageView view) {
        if (view == null) {
            return;
        }
        Glide.TARGETS.remove(view);
        view.setImageDrawable(null);
    }
}
