// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.team.constant;

/**
 * 谁可以修改群扩展字段
 */
public enum TeamExtensionUpdateModeEnum {
    Manager, All
}
