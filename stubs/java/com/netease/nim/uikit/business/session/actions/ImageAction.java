// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

/**
 * 发送图片：拍照或从相册选择
 */
public class ImageAction extends BaseAction {
    private static final int PICK_IMAGE_REQUEST = 1;

    public ImageAction() {
        super(0, 0);
    }

    @Override
    public String getTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick() {
        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.outputPath = StorageUtil.getWritePath(getActivity(), StringUtil.get32UUID() + ".jpg", StorageType.TYPE_TEMP);
        PickImageHelper.pickImage(getActivity(), makeRequestCode(PICK_IMAGE_REQUEST), option);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE_REQUEST || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String path = data.getStringExtra(PickImageActivity.EXTRA_FILE_PATH);
        // Only one picked path is read here, while UIKit's picker can return several images when
        // multi-select is on.
        File image = path != null ? ImageUtil.getScaledImageFileWithMD5(new File(path), "image/jpeg") : null;
        if (image == null) {
            ToastHelper.showToast(getActivity(), "获取图片出错");
            return;
        }
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), image, image.getName()));
    }
}
