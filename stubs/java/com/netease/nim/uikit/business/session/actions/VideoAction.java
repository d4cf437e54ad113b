// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.business.session.activity.CaptureVideoActivity;
import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

/**
 * 发送视频：拍摄一段视频
 */
public class VideoAction extends BaseAction {
    private static final int CAPTURE_VIDEO_REQUEST = 1;
    private String videoPath;

    public VideoAction() {
        super(0, 0);
    }

    @Override
    public String getTitle(Context context) {
        return "视频";
    }

    @Override
    public void onClick() {
        if (!StorageUtil.hasEnoughSpaceForWrite(getActivity(), StorageType.TYPE_VIDEO, true)) {
            return;
        }
        // Recording is the only source here. UIKit's video action also offers picking a video from
        // the gallery.
        videoPath = StorageUtil.getWritePath(getActivity(), StringUtil.get36UUID() + ".mp4", StorageType.TYPE_TEMP);
        CaptureVideoActivity.start(getActivity(), videoPath, makeRequestCode(CAPTURE_VIDEO_REQUEST));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CAPTURE_VIDEO_REQUEST || resultCode != Activity.RESULT_OK || videoPath == null) {
            return;
        }
        File video = new File(videoPath);
        if (!video.exists() || video.length() <= 0) {
            video.delete();
            return;
        }
        // Duration, width and height are sent as 0, whereas UIKit reads them from the recorded
        // file.
        sendMessage(MessageBuilder.createVideoMessage(getAccount(), getSessionType(), video, 0, 0, 0, video.getName()));
    }
}
