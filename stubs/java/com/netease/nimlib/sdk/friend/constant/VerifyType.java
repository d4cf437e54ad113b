// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.friend.constant;

/**
 * 加好友的方式：直接加 / 发送好友请求
 */
public enum VerifyType {
    DIRECT_ADD, VERIFY_REQUEST
}
