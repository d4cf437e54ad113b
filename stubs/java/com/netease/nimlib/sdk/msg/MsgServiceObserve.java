// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StandInCloud;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * 消息相关的观察者，均在主线程回调
 */
public class MsgServiceObserve {

    /** 收到消息（以及 saveMessageToLocal 时 notify 为 true 的消息） */
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        StandInCloud.observe(StandInCloud.EVENT_RECEIVE_MESSAGE, observer, register);
    }

    /** 发出消息的状态变化（成功 / 失败） */
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        StandInCloud.observe(StandInCloud.EVENT_MSG_STATUS, observer, register);
    }

    /** 最近联系人变化（新消息、未读数、标记位） */
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        StandInCloud.observe(StandInCloud.EVENT_RECENT_CONTACT, observer, register);
    }

    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        StandInCloud.observe(StandInCloud.EVENT_RECENT_CONTACT_DELETED, observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        StandInCloud.observe(StandInCloud.EVENT_CUSTOM_NOTIFICATION, observer, register);
    }
}
