// Stand-in for Umeng share's UMShareAPI (com.umeng.socialize): third-party sign-in is a service whose apps are not on the device, so it answers with an error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * 获取第三方平台的用户信息
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // This always fails at once here, while Umeng opens the platform's app.
        listener.onStart(platform);
        listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Throwable(unavailable(platform)));
    }

    /**
     * 第三方应用返回的结果，没有第三方应用时不会有结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    static String unavailable(SHARE_MEDIA platform) {
        return PlatformConfig.isConfigured(platform) ? "没有安装应用" : "没有配置" + platform.getShowWord() + "平台";
    }
}
