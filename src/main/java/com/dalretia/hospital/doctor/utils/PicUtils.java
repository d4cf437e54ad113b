/*
 * Loads an image file as a Bitmap scaled so neither side exceeds 1280 pixels and turned upright
 * from its EXIF orientation, and saves what an ImageView shows as a PNG in the cache directory.
 * correctImage decodes twice: first only the bounds to pick a power-of-two sample size, then the
 * pixels, and readPictureDegree supplies the rotation.
 */
package com.dalretia.hospital.doctor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 功能  图片处理
 */
public class PicUtils {

    //图片的最大边长
    private static final int MAX_SIZE = 1280;

    /**
     * 读取图片：按大小压缩，并按拍摄方向旋转为正向
     *
     * @param context 上下文
     * @param path    图片路径
     * @return 图片，读取失败时为 null
     */
    public static Bitmap correctImage(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and returns no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles until both sides fit: 4000x3000 tries 2 (2000x1500), then 4 (1000x750), so 4 is
        // used.
        while (options.outWidth / sampleSize > MAX_SIZE || options.outHeight / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degree = readPictureDegree(path);
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Rotates the whole bitmap with filtering; a 90 or 270 degree turn swaps width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Only the three plain rotations give a non-zero angle; mirrored or unknown
            // orientations and unreadable files give 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 把控件显示的图片保存为文件
     *
     * @param imageView 显示图片的控件
     * @return 保存后的文件路径
     */
    public static String saveBitmap(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        Bitmap bitmap;
        // A BitmapDrawable's own bitmap is saved directly; any other drawable is drawn onto a new
        // ARGB bitmap at its intrinsic size, or at the view's size with at least 1 pixel when it
        // has none.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int width = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(imageView.getWidth(), 1);
            int height = drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(imageView.getHeight(), 1);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            if (drawable != null) {
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
            }
        }
        File dir = imageView.getContext().getExternalCacheDir() != null
                ? imageView.getContext().getExternalCacheDir() : imageView.getContext().getCacheDir();
        File file = new File(dir, "pic_" + imageView.getId() + "_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
