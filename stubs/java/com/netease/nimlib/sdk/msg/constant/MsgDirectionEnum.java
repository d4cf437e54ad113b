// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.msg.constant;

/**
 * 消息方向：发出 / 收到
 */
public enum MsgDirectionEnum {
    Out, In
}
