// Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.opensdk.openapi): the app's link to WeChat.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    /**
     * @return 请求是否已发给微信
     */
    boolean sendReq(BaseReq req);
}
