// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.opensdk.openapi): WeChat (pay, share) is a billing service not on the device, so nothing is sent and no payment succeeds.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        // Always false here, while the WeChat SDK hands the request on to WeChat.
        return req -> false;
    }
}
