// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk;

/**
 * 请求结果码
 */
public interface ResponseCode {
    /** 成功 */
    int RES_SUCCESS = 200;
    /** 用户名或密码错误 */
    int RES_EUIDPASS = 302;
    /** 对象不存在 */
    int RES_ENONEXIST = 404;
    /** 超时（未登录时发送） */
    int RES_ETIMEOUT = 408;
    /** 参数错误 */
    int RES_EPARAM = 414;
    /** 群人数达到上限 */
    int RES_TEAM_ECOUNT_LIMIT = 801;
    /** 没有权限 */
    int RES_TEAM_ENACCESS = 802;
    /** 群不存在 */
    int RES_TEAM_ENOTEXIST = 803;
    /** 用户不在群里 */
    int RES_TEAM_EMEMBER_NOTEXIST = 804;
    /** 申请已发出，等待验证 */
    int RES_TEAM_APPLY_SUCCESS = 808;
    /** 已经在群里 */
    int RES_TEAM_ALREADY_IN = 809;
    /** 邀请已发出，等待对方同意 */
    int RES_TEAM_INVITE_SUCCESS = 810;
    /** 本地异常 */
    int RES_EXCEPTION = 1000;
}
