// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 消息过滤器：返回 true 的消息不进入最近联系人，也不计未读
 */
public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
