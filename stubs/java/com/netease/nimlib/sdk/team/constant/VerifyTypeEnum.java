// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.team.constant;

/**
 * 申请入群的验证方式：直接加入 / 需要验证 / 不接受申请
 */
public enum VerifyTypeEnum {
    Free, Apply, Private
}
