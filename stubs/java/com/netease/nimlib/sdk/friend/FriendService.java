// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StandInCloud;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import java.util.Map;

/**
 * 好友关系
 */
public class FriendService {

    /**
     * 加好友。DIRECT_ADD 直接成为好友；VERIFY_REQUEST 只发出请求
     */
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        if (StandInCloud.getAccount() == null) {
            return InvocationFuture.failed(ResponseCode.RES_ETIMEOUT);
        }
        // A VERIFY_REQUEST sends nothing in this stub and msg is ignored, unlike the SDK, which
        // delivers the request to that account.
        if (data.getVerifyType() == VerifyType.DIRECT_ADD) {
            StandInCloud.addFriend(data.getAccount());
        }
        return InvocationFuture.success(null);
    }

    public boolean isMyFriend(String account) {
        return StandInCloud.isFriend(account);
    }

    /**
     * 修改好友资料（备注名、扩展字段）。不是好友时失败 404
     */
    public InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        if (!StandInCloud.updateFriend(account, fields)) {
            return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        return InvocationFuture.success(null);
    }
}
