// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.common.media.picker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 拍照或从相册取图。本替身没有摄像头和相册：得到一张空白图片，存到 outPath
 * <p>
 * extras：EXTRA_FROM（FROM_LOCAL / FROM_CAMERA）、EXTRA_FILE_PATH 输出路径。
 * 返回的 data：EXTRA_FILE_PATH 图片路径，EXTRA_FROM_LOCAL 是否来自相册
 */
public class PickImageActivity extends Activity {
    public static final int FROM_LOCAL = 1;
    public static final int FROM_CAMERA = 2;
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_FILE_PATH = "file_path";
    public static final String EXTRA_FROM_LOCAL = "from_local";

    public static void start(Activity activity, int requestCode, int from, String outPath) {
        Intent intent = new Intent(activity, PickImageActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_FILE_PATH, outPath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int from = getIntent().getIntExtra(EXTRA_FROM, FROM_LOCAL);
        String path = getIntent().getStringExtra(EXTRA_FILE_PATH);
        if (path == null) {
            path = new File(getCacheDir(), System.currentTimeMillis() + ".jpg").getAbsolutePath();
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // Whichever source EXTRA_FROM names, a 480 by 480 white JPEG at quality 90 is written,
        // while the real picker lets the user take or choose a photo.
        Bitmap bitmap = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_FILE_PATH, path);
        data.putExtra(EXTRA_FROM_LOCAL, from == FROM_LOCAL);
        setResult(RESULT_OK, data);
        finish();
    }
}
