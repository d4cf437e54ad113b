// Stand-in for Glide (com.bumptech.glide): loads file, resource and http(s) images into an ImageView, decoding on a worker thread.
package com.bumptech.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Glide {
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "glide-source");
            thread.setDaemon(true);
            return thread;
        }
    });
    static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /** 每个ImageView当前的请求，只在主线程读写 */
    static final Map<ImageView, Object> TARGETS = new WeakHashMap<>();

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    /**
     * Only the fragment's context is used here, while Glide also ties the requests to the
     * fragment's lifecycle.
     */
    public static RequestManager with(Fragment fragment) {
        return new RequestManager(fragment.getContext());
    }
}
