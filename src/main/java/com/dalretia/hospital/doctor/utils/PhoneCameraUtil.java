/*
 * Starts the system camera or gallery from the given activity, turns the returned image into a
 * JPEG file in the app's cache, and hands its path to a listener. Callers start with
 * getImageCameraPermission or getImagePicture and must forward their activity's onActivityResult
 * to this class's onActivityResult, which ignores request codes other than the two it issues. When
 * camera permission is missing, only the permission request is made and the caller has to call
 * again after the grant. Every handled result ends in one listener call: 1 with a path, or 0 with
 * null.
 */
package com.dalretia.hospital.doctor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 功能  拍照、从相册选择图片，结果保存为文件后回调图片路径
 */
public class PhoneCameraUtil {

    //拍照
    private static final int REQUEST_CAMERA = 2001;
    //相册
    private static final int REQUEST_PICTURE = 2002;
    //相机权限
    private static final int REQUEST_PERMISSION_CAMERA = 2003;

    /**
     * Used for the permission check, the package manager lookups, the cache directories and the
     * content resolver.
     */
    private final Context mContext;
    /**
     * Starts the pick and capture intents and receives the permission request, so its
     * onActivityResult gets the results.
     */
    private final Activity mActivity;

    public PhoneCameraUtil(Context context, Activity activity) {
        this.mContext = context;
        this.mActivity = activity;
    }

    /**
     * 取得图片后的回调
     */
    public interface PhonePicListener {
        /**
         * @param from 1 取得了图片，0 取消或失败
         * @param img  图片路径
         */
        void instruct(int from, String img);
    }

    /**
     * 有相机权限时拍照，否则申请权限
     */
    public void getImageCameraPermission() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in the activity's onRequestPermissionsResult with
            // REQUEST_PERMISSION_CAMERA, which this class does not handle, so no photo is taken on
            // this call.
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A null result means no installed app can handle the intent, and startActivityForResult
        // would otherwise throw ActivityNotFoundException.
        if (intent.resolveActivity(mContext.getPackageManager()) == null) {
            ToastUtils.mytoast(mContext, "没有可用的相机");
            return;
        }
        mActivity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 从相册选择
     */
    public void getImagePicture() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        if (intent.resolveActivity(mContext.getPackageManager()) == null) {
            ToastUtils.mytoast(mContext, "没有可用的相册");
            return;
        }
        mActivity.startActivityForResult(intent, REQUEST_PICTURE);
    }

    /**
     * 在页面的 onActivityResult 中调用
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, PhonePicListener listener) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_PICTURE) {
            return;
        }
        // A cancelled camera or gallery, or a null intent, reports 0 with a null path.
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.instruct(0, null);
            return;
        }
        String path = null;
        if (requestCode == REQUEST_CAMERA) {
            // No EXTRA_OUTPUT is given to the camera, so only the small thumbnail Bitmap under the
            // "data" extra is available and saved.
            Bundle extras = data.getExtras();
            Object bitmap = extras == null ? null : extras.get("data");
            if (bitmap instanceof Bitmap) {
                path = saveBitmap((Bitmap) bitmap);
            }
        } else if (data.getData() != null) {
            path = copyUri(data.getData());
        }
        // A failed save or copy leaves path null, which is reported as 0.
        listener.instruct(path == null ? 0 : 1, path);
    }

    private File newImageFile() {
        File dir = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
        // The external cache is preferred, with the internal cache when external storage is
        // unavailable; the millisecond timestamp keeps names apart between calls.
        return new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
    }

    private String saveBitmap(Bitmap bitmap) {
        File file = newImageFile();
        try {
            OutputStream out = new FileOutputStream(file);
            // JPEG at quality 100, the highest; an IOException while opening or writing gives
            // null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private String copyUri(Uri uri) {
        File file = newImageFile();
        try {
            InputStream in = mContext.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(file);
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.close();
            in.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
