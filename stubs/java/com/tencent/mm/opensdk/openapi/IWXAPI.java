// Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.opensdk.openapi): the app's link to WeChat.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /**
     * @return 请求是否已发给微信
     */
    boolean sendReq(BaseReq req);

    /**
     * @return intent 是否是微信的回调
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
