// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.team.constant;

/**
 * 群类型：普通群（讨论组）/ 高级群
 */
public enum TeamTypeEnum {
    Normal, Advanced
}
