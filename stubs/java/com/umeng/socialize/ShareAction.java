// Stand-in for Umeng share's ShareAction (com.umeng.socialize): the share board lists the platforms; sharing needs the platform's app, which the device does not have, so it ends with an error.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Holds the share settings; open() lists the display platforms in a dialog and a pick calls
 * share(), which, unlike Umeng, opens no platform app and only reports start then error.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 分享到已设置的平台
     */
    public void share() {
        if (callback == null || platform == null) {
            return;
        }
        callback.onStart(platform);
        callback.onError(platform, new Throwable(UMShareAPI.unavailable(platform)));
    }

    /**
     * 打开分享面板
     */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].getShowWord();
        }
        new AlertDialog.Builder(activity)
                .setTitle(web != null && web.getTitle() != null ? web.getTitle() : "分享")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        platform = displayList[which];
                        share();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
