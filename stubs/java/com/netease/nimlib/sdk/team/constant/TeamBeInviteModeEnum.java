// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.team.constant;

/**
 * 被邀请人是否需要同意
 */
public enum TeamBeInviteModeEnum {
    NeedAuth, NoAuth
}
