// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.team.constant;

/**
 * 群成员身份
 */
public enum TeamMemberType {
    Normal, Owner, Manager, Apply
}
