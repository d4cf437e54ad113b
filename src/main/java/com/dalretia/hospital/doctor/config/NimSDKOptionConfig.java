/*
 * Builds the two inputs the NIM messaging SDK needs at startup: a LoginInfo from the account and
 * token saved through SPUtil, and an SDKOptions object with notification, storage, thumbnail and
 * read-receipt settings. Both methods are static and keep no state, so each call returns a new
 * object.
 */
package com.dalretia.hospital.doctor.config;

import android.content.Context;
import android.text.TextUtils;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.CustomRedActivity;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.io.File;

/**
 * 功能  云信 SDK 的配置
 */
public class NimSDKOptionConfig {

    /**
     * @return 已保存的云信账号和 token，用于自动登录；没有时为 null
     */
    public static LoginInfo getLoginInfo() {
        String account = SPUtil.getUserAccount();
        String token = SPUtil.getYunXinToken();
        // Both values must be present; if either is null or empty the method returns null, so
        // callers must treat null as having no saved login.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return null;
        }
        return new LoginInfo(account, token);
    }

    /**
     * @return SDK 配置：通知栏提醒进入首页、数据存放目录、缩略图大小、消息已读
     */
    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();

        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = CustomRedActivity.class;
        config.notificationSmallIconId = R.mipmap.icon_lunch;
        options.statusBarNotificationConfig = config;

        // getExternalFilesDir(null) returns null when shared storage is unavailable, and the
        // internal files directory is used instead; the SDK root is a nim subfolder of whichever
        // directory was chosen.
        File dir = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        options.sdkStorageRootPath = new File(dir, "nim").getAbsolutePath();
        options.preloadAttach = true;
        // Half the screen width by integer division: a 1080 px wide screen gives 540, and a 1081
        // px screen also gives 540.
        options.thumbnailSize = context.getResources().getDisplayMetrics().widthPixels / 2;
        options.sessionReadAck = true;
        options.enableTeamMsgAck = true;
        options.checkManifestConfig = false;
        return options;
    }
}
