// Stand-in for Glide's RequestBuilder (com.bumptech.glide): fetches and decodes one image off the main thread and sets it on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RequestBuilder {
    private final Context context;
    private final Object model;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    /**
     * 先显示占位图，加载完成后显示图片，失败时显示错误图
     */
    public void into(final ImageView view) {
        final Object request = new Object();
        Glide.TARGETS.put(view, request);
        final int placeholderId = options.getPlaceholderId();
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        } else {
            view.setImageDrawable(null);
        }
        if (model instanceof Integer) {
            Glide.TARGETS.remove(view);
            view.setImageResource((Integer) model);
            return;
        }
        // When the view has no size yet, the larger side of the screen is used at once, whereas
        // Glide waits for layout to learn the view's size.
        final int maxSide = maxSide(view);
        final File cacheDir = new File(context.getCacheDir(), "glide");
        final boolean cacheRemote = options.getDiskCacheStrategy().isCacheRemote();
        final int errorId = options.getErrorId();
        Glide.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Drawable drawable;
                try {
                    // Any failure, out-of-memory included, gives a null image and so the error
                    // resource. There is no memory cache here, unlike Glide, and only http(s)
                    // downloads are kept on disk.
                    drawable = decode(maxSide, cacheRemote ? cacheDir : null);
                } catch (IOException | RuntimeException | OutOfMemoryError e) {
                    drawable = null;
                }
                final Drawable result = drawable;
                Glide.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Glide.TARGETS.get(view) != request) {
                            return;
                        }
                        Glide.TARGETS.remove(view);
                        if (result != null) {
                            view.setImageDrawable(result);
                        } else if (errorId != 0) {
                            view.setImageResource(errorId);
                        }
                    }
                });
            }
        });
    }

    private int maxSide(ImageView view) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int side = Math.max(view.getWidth(), view.getHeight());
        return side > 0 ? side : Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    private Drawable decode(int maxSide, File cacheDir) throws IOException {
        if (model instanceof Drawable) {
            return (Drawable) model;
        }
        if (model instanceof Bitmap) {
            return new BitmapDrawable(context.getResources(), (Bitmap) model);
        }
        byte[] data;
        if (model instanceof File) {
            data = read(new FileInputStream((File) model));
        } else if (model instanceof Uri) {
            data = read(context.getContentResolver().openInputStream((Uri) model));
        } else if (model instanceof String && !((String) model).isEmpty()) {
            String path = (String) model;
            if (path.startsWith("http://") || path.startsWith("https://")) {
                data = download(path, cacheDir);
            } else if (path.contains("://")) {
                data = read(context.getContentResolver().openInputStream(Uri.parse(path)));
            } else {
                data = read(new FileInputStream(path));
            }
        } else {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        BitmapFactory.Options decode = new BitmapFactory.Options();
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        decode.inSampleSize = 1;
        // Only power-of-two subsampling is done, while Glide also scales to the target size. For
        // example, a 4000 px side with maxSide 1080 gives inSampleSize 2, so the image is decoded
        // at 2000 px.
        while (side / (decode.inSampleSize * 2) >= maxSide) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decode);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    private static byte[] download(String url, File cacheDir) throws IOException {
        File cached = cacheDir == null ? null : new File(cacheDir, md5(url));
        if (cached != null && cached.isFile()) {
            return read(new FileInputStream(cached));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + url);
            }
            byte[] data = read(connection.getInputStream());
            if (cached != null && (cacheDir.isDirectory() || cacheDir.mkdirs())) {
                try (FileOutputStream out = new FileOutputStream(cached)) {
                    out.write(data);
                }
            }
            return data;
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("no stream");
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}
