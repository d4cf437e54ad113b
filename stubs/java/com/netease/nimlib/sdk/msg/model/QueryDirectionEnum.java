// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.msg.model;

/**
 * 查询历史消息的方向
 */
public enum QueryDirectionEnum {
    /** 比锚点更早的消息 */
    QUERY_OLD,
    /** 比锚点更新的消息 */
    QUERY_NEW
}
