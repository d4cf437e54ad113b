// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.common.media.picker;

import android.app.Activity;
import android.content.Context;

import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;

/**
 * 选择图片：拍照或从相册选择
 */
public class PickImageHelper {

    public static class PickImageOption {
        /** 对话框标题 */
        public String title = "选择图片";
        /** 多选 */
        public boolean multiSelect = true;
        /** 最多选几张 */
        public int multiSelectMaxCount = 9;
        /** 裁剪 */
        public boolean crop = false;
        public int cropOutputImageWidth = 720;
        public int cropOutputImageHeight = 720;
        /** 拍照或裁剪的输出路径 */
        public String outputPath;
    }

    /**
     * 弹出“拍照 / 从相册中选择”，选中后以 requestCode 打开 PickImageActivity
     */
    public static void pickImage(final Context context, final int requestCode, final PickImageOption option) {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setTitle(option.title);
        dialog.addItem("拍照", new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                // Only title and outputPath are read here. Multi-select, crop and output-size
                // options are not passed to PickImageActivity, unlike in UIKit.
                PickImageActivity.start((Activity) context, requestCode, PickImageActivity.FROM_CAMERA, option.outputPath);
            }
        });
        dialog.addItem("从相册中选择", new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                PickImageActivity.start((Activity) context, requestCode, PickImageActivity.FROM_LOCAL, option.outputPath);
            }
        });
        dialog.show();
    }
}
