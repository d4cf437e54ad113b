/*
 * Returns the handler owned by the Controller singleton; because the method is static
 * synchronized, concurrent calls serialize on the HandlerUtil class lock.
 */
package com.netease.nrtc.upload.util;

import android.os.Handler;

/**
 * 消息队列工具类
 */

public final class HandlerUtil {

    /**
     * 获取业务消息队列
     * @return android.os.Handler
     */
    public synchronized static Handler getHandler(){
        return com.netease.nrtc.core.Controller.getInstance().getHandler();
    }
}
