// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.team.constant;

/**
 * 谁可以修改群资料
 */
public enum TeamUpdateModeEnum {
    Manager, All
}
