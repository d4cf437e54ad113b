// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.friend.constant;

/**
 * 可修改的好友资料字段
 */
public enum FriendFieldEnum {
    /** 备注名 */
    ALIAS,
    /** 扩展字段 */
    EXTENSION
}
