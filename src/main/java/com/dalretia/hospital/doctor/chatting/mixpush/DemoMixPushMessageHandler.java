/*
 * Handles notifications from third-party push channels. A click reads the session id and the
 * numeric session type from the payload and opens either a one-to-one or a team chat. A false
 * return reports that the click was not handled here. Cleaning cancels all of the app's
 * notifications.
 */
package com.dalretia.hospital.doctor.chatting.mixpush;

import android.app.NotificationManager;
import android.content.Context;

import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.chatting.OpenChatUtils;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

/**
 * 第三方推送的处理：点击通知打开对应的会话
 */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {

    /**
     * Payload keys under which the session id and session type arrive.
     */
    public static final String PAYLOAD_SESSION_ID = "sessionID";
    public static final String PAYLOAD_SESSION_TYPE = "sessionType";

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        String sessionId = payload.get(PAYLOAD_SESSION_ID);
        String type = payload.get(PAYLOAD_SESSION_TYPE);
        // Without both keys the notification cannot be routed to a chat.
        if (sessionId == null || type == null) {
            return false;
        }
        SessionTypeEnum sessionType;
        try {
            // The type text is parsed as an int and mapped by SessionTypeEnum; non-numeric text
            // returns false.
            sessionType = SessionTypeEnum.typeOfValue(Integer.parseInt(type));
        } catch (NumberFormatException e) {
            return false;
        }
        if (sessionType == SessionTypeEnum.P2P) {
            OpenChatUtils.chatP2p(context, sessionId);
            return true;
        } else if (sessionType == SessionTypeEnum.Team) {
            OpenChatUtils.chatMyTeam(context, sessionId);
            return true;
        }
        // Any other session type is left unhandled.
        return false;
    }

    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        // pushType is not used; every notification of the app is cancelled through the application
        // context, and true reports them cleaned.
        NotificationManager manager = (NotificationManager) DoctorApplication.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
        return true;
    }
}
