// Stand-in for ImageSelector's ISNav (com.yuyh.library.imgsel): opens the picture list or the camera for a result.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISCameraActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.Serializable;

public class ISNav {
    private static ISNav instance;
    private ImageLoader imageLoader;

    public static synchronized ISNav getInstance() {
        if (instance == null) {
            instance = new ISNav();
        }
        return instance;
    }

    public void init(ImageLoader loader) {
        imageLoader = loader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * 图片选择，结果在 onActivityResult 中以 {@link ISListActivity#INTENT_RESULT} 返回路径列表
     *
     * @param source Activity 或 Fragment
     */
    public void toListActivity(Object source, ISListConfig config, int requestCode) {
        start(source, ISListActivity.class, config, requestCode);
    }

    /**
     * 拍照，结果在 onActivityResult 中以 {@link ISListActivity#INTENT_RESULT} 返回图片路径
     *
     * @param source Activity 或 Fragment
     */
    public void toCameraActivity(Object source, ISCameraConfig config, int requestCode) {
        start(source, ISCameraActivity.class, config, requestCode);
    }

    private static void start(Object source, Class<? extends Activity> screen, Serializable config, int requestCode) {
        if (source instanceof Activity) {
            Activity activity = (Activity) source;
            activity.startActivityForResult(new Intent(activity, screen).putExtra("config", config), requestCode);
        } else if (source instanceof Fragment) {
            Fragment fragment = (Fragment) source;
            fragment.startActivityForResult(new Intent(fragment.getContext(), screen).putExtra("config", config), requestCode);
        }
    }
}
