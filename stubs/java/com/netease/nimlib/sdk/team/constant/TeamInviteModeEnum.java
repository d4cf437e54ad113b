// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.team.constant;

/**
 * 谁可以邀请他人入群：群主和管理员 / 所有人
 */
public enum TeamInviteModeEnum {
    Manager, All
}
