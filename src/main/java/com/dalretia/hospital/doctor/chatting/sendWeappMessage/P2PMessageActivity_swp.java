/*
 * Runs a one-to-one chat with a patient on top of the UIKit message activity. After each send
 * whose status reads success, it asks the server, through Volley, to notify that patient outside
 * the chat; this applies to text, image, audio and video messages. onCreate may replace the
 * registered customization's actions before the base screen is built, then stores the numeric
 * patient id from the session id in IntentConfig.otherPartyID. sendMessage lets the base class
 * send first, then takes the notice text from thingOf and the target from getCustomerId.
 * DataCommon.ReceiveState is shared state: onCreate reads it and onDestroy resets it to 0.
 */
package com.dalretia.hospital.doctor.chatting.sendWeappMessage;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.bean.GetBean;
import com.dalretia.hospital.doctor.chatting.action.OrderEndAction;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 与患者的单聊界面：医生发出的消息同时经服务号（小程序消息，sendWeappMessage）通知患者
 */
public class P2PMessageActivity_swp extends BaseMessageActivity {

    public static void start(Context context, String contactId, SessionCustomization customization,
                             IMMessage anchor, String fileName) {
        // The session type is always P2P. contactId should be the prefixed patient account,
        // because getCustomerId later parses the session id and returns null for anything else,
        // which stops the notice.
        context.startActivity(makeIntent(context, P2PMessageActivity_swp.class, contactId, SessionTypeEnum.P2P,
                customization, null, anchor));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //接诊的分诊订单可以结束诊疗
        SessionCustomization triage = getRegisteredCustomization(getIntent().getStringExtra(EXTRA_CUSTOMIZATION));
        // The action list is changed before super.onCreate so the base class already sees the new
        // list when it builds the screen. This runs only when ReceiveState is 1 and a
        // customization is registered under the extra's name.
        if (DataCommon.ReceiveState == 1 && triage != null) {
            // Replaces any existing actions, so ending the order is the only action offered.
            triage.actions = new ArrayList<BaseAction>();
            triage.actions.add(new OrderEndAction());
        }
        super.onCreate(savedInstanceState);
        //当前会话的患者
        String customerId = getCustomerId();
        // The id is null for non-patient sessions, so otherPartyID keeps its old value. Otherwise
        // "prefix + 123" is stored as 123; the digits-only check in getCustomerId keeps parseInt
        // from seeing letters.
        if (customerId != null) {
            IntentConfig.otherPartyID = Integer.parseInt(customerId);
        }
    }

    @Override
    protected void onDestroy() {
        // Reset before the base teardown so the next chat opened without setting the flag does not
        // get the end-order action.
        DataCommon.ReceiveState = 0;
        super.onDestroy();
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        // The base send runs first and its result is returned unchanged. The notice is sent only
        // if the message's status already reads success at this point.
        boolean result = super.sendMessage(message);
        if (message.getStatus() == MsgStatusEnum.success) {
            String thing = thingOf(message);
            String customerId = getCustomerId();
            // No notice for message types that thingOf maps to null, or for sessions that are not
            // patient accounts.
            if (thing != null && customerId != null) {
                sendWeappMessage(customerId, SPUtil.getName(), thing);
            }
        }
        return result;
    }

    /**
     * 对方的患者id（云信账号去掉前缀），不是患者账号时为 null
     */
    private String getCustomerId() {
        // Any session id without the account prefix, including null, is treated as not a patient.
        if (sessionId == null || !sessionId.startsWith(DataCommon.YunXin)) {
            return null;
        }
        String id = sessionId.substring(DataCommon.YunXin.length());
        // "prefix + 123" gives "123". "prefix + abc" and a bare prefix (empty rest) both give
        // null, because \d+ needs at least one digit.
        return id.matches("\\d+") ? id : null;
    }

    /**
     * 通知里的消息内容
     */
    private static String thingOf(IMMessage message) {
        // Text is forwarded verbatim. Each media type gets a fixed phrase. Any other type returns
        // null, which suppresses the notice in sendMessage.
        switch (message.getMsgType()) {
            case text:
                return message.getContent();
            case image:
                return "发来一张图片消息";
            case audio:
                return "发来一条语音消息";
            case video:
                return "发来一段视频消息";
            default:
                return null;
        }
    }

    /**
     * 调用服务号，通知患者
     */
    private void sendWeappMessage(String customerId, String doctorName, String thing) {
        // Only the free-text values are URL-encoded; customerId is already digits only. A name
        // with a space, for example, is sent with the space as "+".
        String url = HttpUtils.HTTPS_URL + HttpListManager.sendWeappMessage + "?customerId=" + customerId
                + "&doctorName=" + encodeParam(doctorName) + "&thing=" + encodeParam(thing);
        GsonRequest<GetBean> request = new GsonRequest<>(Request.Method.GET, url, GetBean.class, null, new Response.Listener<GetBean>() {
            @Override
            public void onResponse(GetBean bean) {
                // Silent on errcode 0 and on a null body. Any other code is shown as the code
                // followed directly by the server message.
                if (bean != null && bean.getErrcode() != 0) {
                    ToastUtils.mytoast(P2PMessageActivity_swp.this, bean.getErrcode() + bean.getErrmsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String s = error.toString();
                // Volley connection failures are recognised by their class name in toString();
                // every other error gets the generic server message.
                if (s != null && s.contains("NoConnectionError")) {
                    ToastUtils.mytoast(P2PMessageActivity_swp.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(P2PMessageActivity_swp.this, "提示:服务器连接失败");
                }
            }
        });
        // The request goes on the application-wide queue, and Volley delivers both listeners on
        // the main thread, so the toasts run there.
        DoctorApplication.getRequestQueue(this).add(request);
    }

    private static String encodeParam(String value) {
        // A null value is sent as an empty parameter rather than the text "null".
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a standard charset on every Java platform, so this fallback to the raw
            // value is not reached in practice.
            return value;
        }
    }
}
