// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.common.media.picker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 拍照后的预览。本替身直接按“发送”返回
 * <p>
 * extras：ImageFilePath（缩放后的图片）、OrigImageFilePath（原图）。
 * 返回的 data：RESULT_SEND 为 true，以及同样的两个路径
 */
public class PreviewImageFromCameraActivity extends Activity {
    public static final String EXTRA_IMAGE_FILE_PATH = "ImageFilePath";
    public static final String EXTRA_ORIG_IMAGE_FILE_PATH = "OrigImageFilePath";
    public static final String RESULT_SEND = "RESULT_SEND";
    public static final String RESULT_RETAKE = "RESULT_RETAKE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        // Send is always returned and RESULT_RETAKE never is, while the real preview lets the user
        // choose either.
        data.putExtra(RESULT_SEND, true);
        data.putExtra(EXTRA_IMAGE_FILE_PATH, getIntent().getStringExtra(EXTRA_IMAGE_FILE_PATH));
        data.putExtra(EXTRA_ORIG_IMAGE_FILE_PATH, getIntent().getStringExtra(EXTRA_ORIG_IMAGE_FILE_PATH));
        setResult(RESULT_OK, data);
        finish();
    }
}
