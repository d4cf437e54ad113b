// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.business.session.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;
import com.netease.nim.uikit.common.media.picker.activity.PreviewImageFromCameraActivity;
import com.netease.nim.uikit.common.util.media.ImageUtil;

import java.io.File;

/**
 * 把选图、拍照预览的结果变成要发送的图片文件
 */
public class SendImageHelper {

    public interface Callback {
        void sendImage(File file, boolean isOrig);
    }

    /**
     * 相册选图的结果（PickImageActivity 的 data）：缩放后回调
     */
    public static void sendImageAfterSelfImagePicker(Context context, Intent data, Callback callback) {
        String path = data.getStringExtra(PickImageActivity.EXTRA_FILE_PATH);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = ImageUtil.getScaledImageFileWithMD5(new File(path), "image/jpeg");
        if (file != null) {
            // The picked image is always reported as scaled, not original. The UIKit reads that
            // choice from the picker result.
            callback.sendImage(file, false);
        }
    }

    /**
     * 拍照预览后点发送的结果（PreviewImageFromCameraActivity 的 data）
     */
    public static void sendImageAfterPreviewPhotoActivityResult(Intent data, Callback callback) {
        String path = data.getStringExtra(PreviewImageFromCameraActivity.EXTRA_IMAGE_FILE_PATH);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            callback.sendImage(file, false);
        }
    }
}
