/*
 * Opens the Umeng share panel for a web link with WeChat, WeChat Moments, QQ and QQ Zone, and
 * records the outcome in the static IntentConfig.share through one shared listener: 1 for a
 * result, 2 for an error, 3 for a cancel. Nothing here resets the value, so a page reads it after
 * the share and sees the last outcome until another share ends.
 */
package com.dalretia.hospital.doctor.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 功能  分享网页到微信、朋友圈、QQ、QQ空间（友盟分享），结果记在 IntentConfig.share
 */
public class ShareThirdUtils {

    /**
     * 打开分享面板
     *
     * @param activity    当前页面
     * @param type        分享的类别（标题为空时作为标题）
     * @param imageUrl    缩略图地址，为空时用应用图标
     * @param url         网页地址
     * @param title       标题
     * @param description 描述
     */
    public static void shape(Activity activity, String type, String imageUrl, String url, String title, String description) {
        UMWeb web = new UMWeb(url);
        // An empty title falls back to type.
        web.setTitle(TextUtils.isEmpty(title) ? type : title);
        web.setDescription(description);
        if (TextUtils.isEmpty(imageUrl)) {
            // An empty image address uses the local mipmap icon_lunch as the thumbnail.
            web.setThumb(new UMImage(activity, R.mipmap.icon_lunch));
        } else {
            web.setThumb(new UMImage(activity, imageUrl));
        }
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withMedia(web)
                .setCallback(shareListener)
                .open();
    }

    private static final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Called back on a completed share; onStart records nothing.
            IntentConfig.share = 1;
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            IntentConfig.share = 2;
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            IntentConfig.share = 3;
        }
    };
}
