// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 会话界面提供给操作按钮的能力
 */
public interface ModuleProxy {
    /**
     * 发送消息并显示在消息列表里
     */
    boolean sendMessage(IMMessage message);
}
