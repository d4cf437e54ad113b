/*
 * A chat action button that, when tapped, posts the shared pay record id to the server to mark the
 * current consultation as ended, and reports the outcome with a toast or an error dialog. The same
 * class also holds a confirmation dialog flow: confirming it sends a GET that closes a
 * consultation room, and if the server accepts, a push-enabled text notice goes into the open chat
 * session. Both requests go through the app-wide Volley queue and return at once; results arrive
 * later in the listener callbacks. The tap path depends on DataCommon.PayRecordId already holding
 * this chat's record before the button is pressed.
 */
package com.dalretia.hospital.doctor.chatting.action;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.bean.LoginRootBean;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 结束诊疗
 */

public class OrderEndAction extends BaseAction {

    /**
     * Passes the icon and title resources to the base action, which shows this entry in the chat's
     * action panel.
     */
    public OrderEndAction() {
        super(R.drawable.message_end_selector, R.string.chatting_suggest);
    }

    @Override
    public void onClick() {
        // The tap sends the end request straight away; it does not go through the confirmation
        // dialog in showNotify.
        endOrderList();
    }

    // 标记本次问诊结束
    private void endOrderList() {
        String endUrl = HttpUtils.HTTPS_URL + HttpListManager.MarkEndUrl;
        // The POST body has one key, payRecordId, read from the shared static DataCommon field at
        // tap time, so that field must already belong to the chat on screen.
        Map map = new HashMap<>();
        map.put("payRecordId", DataCommon.PayRecordId);
        GsonRequest<RequestRootBean> gsonRequest = new GsonRequest<RequestRootBean>(Request.Method.POST,
                endUrl, RequestRootBean.class, map, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean loginRootBean) {
                // A null body gives no feedback at all. errcode 0 means success; any other code
                // shows the server's own errmsg.
                if (null != loginRootBean) {
                    int errcode = loginRootBean.getErrcode();
                    if (errcode == 0) {
                        ToastUtils.mytoast(DoctorApplication.getApplication(),"结束问诊成功");
                    }else {
                        ToastUtils.mytoast(DoctorApplication.getApplication(),loginRootBean.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // The failure is sorted by text. Volley's error toString contains the exception
                // class name, so a NoConnectionError gets the no-connection message, and every
                // other failure (timeout, HTTP error, parse error) gets the server-error message.
                String s = arg0.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DoctorApplication.getApplication(),"提示", DoctorApplication.getApplication().getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DoctorApplication.getApplication(), "提示", DoctorApplication.getApplication().getString(R.string.server_error));
                }

            }
        });
        // The queue is looked up through the current activity; the method returns before any
        // response arrives.
        DoctorApplication.getRequestQueue(getActivity()).add(gsonRequest);
    }
    //结束问诊
    public void finishZhenRoom(final Context context,String accounts) {
        // The room id is put into the query string as given. For example, accounts "room42"
        // produces .../finishConsultationRecord/?consultationRoomId=room42.
        String markEndUrl = HttpUtils.HTTPS_URL + "/api/v3/finishConsultationRecord/" + "?" +
                "consultationRoomId=" + accounts;
        GsonRequest<LoginRootBean> gsonRequest = new GsonRequest<LoginRootBean>(Request.Method.GET,
                markEndUrl, LoginRootBean.class, null, new Response.Listener<LoginRootBean>() {
            @Override
            public void onResponse(LoginRootBean loginRootBean) {
                if (loginRootBean != null) {
                    int errCode = loginRootBean.getErrcode();
                    if (errCode == 0) {
                        ToastUtils.mytoast(getActivity(), "本次会诊结束!");

                        // On success the notice is addressed to this action's current session
                        // account and type, so the other side sees the end message in the chat as
                        // well as the local toast.
                        IMMessage message = MessageBuilder.createTextMessage(getAccount(), getSessionType(), "本次会诊结束!");
                        CustomMessageConfig config = new CustomMessageConfig();
                        // With enablePush set, the IM service can deliver this notice as a push
                        // notification when the recipient is not online.
                        config.enablePush = true;
                        message.setConfig(config);
                        sendMessage(message);

                    } else {
                        // A failure toast uses the context passed in, while the success toast and
                        // the error dialogs use getActivity().
                        ToastUtils.mytoast(context,loginRootBean.getErrmsg());
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String s = volleyError.toString();
                if(s!=null&&s.contains("NoConnectionError")){
                    DialogUtil.showDialog(getActivity(),"提示", getActivity().getString(R.string.no_connection));
                }else {
                    DialogUtil.showDialog(getActivity(), "提示", getActivity().getString(R.string.server_error));
                }

            }
        });
        DoctorApplication.getRequestQueue(getActivity()).add(gsonRequest);
    }
    /**
     * Shows a yes/no confirmation; only the confirm button reaches finishZhenRoom, and it passes
     * along the context and room id it was given.
     */
    private void showNotify(final Context context, final String accont) {
        final View viewupdate = LayoutInflater.from(getActivity()).inflate(
                R.layout.alert_update, null);
        final AlertDialog dialog2 = new AlertDialog.Builder(getActivity()).create();
        // show() runs first because AlertDialog installs its own content when it is shown;
        // replacing the window content after that keeps the custom layout.
        dialog2.show();
        dialog2.getWindow().setContentView(viewupdate);
        // Tapping outside does not close the dialog, so the user has to pick one of the two
        // buttons.
        dialog2.setCanceledOnTouchOutside(false);
        // An empty ColorDrawable is transparent, so only the layout's own background shows.
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable());
        RelativeLayout no = (RelativeLayout) viewupdate
                .findViewById(R.id.update_dialog_cancel);
        RelativeLayout yes = (RelativeLayout) viewupdate
                .findViewById(R.id.update_dialog_ok);
        TextView tv1 = (TextView) viewupdate
                .findViewById(R.id.update_diglog_data);
        TextView tv2 = (TextView) viewupdate
                .findViewById(R.id.tv_updata);
        TextView tv = (TextView) viewupdate
                .findViewById(R.id.update_dialog_info);
        // The shared alert_update layout is reused, and its title, button and body texts are
        // overwritten to turn it into an end-consultation prompt.
        tv1.setText("温馨提示");
        tv2.setText("确定");
        tv.setText("请确保本次会诊已完成，结束后患者将不可发言；是否结束问诊？");

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();

            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the request is sent; the result is reported later by
                // toast and chat message, not in this dialog.
                dialog2.dismiss();
                finishZhenRoom(context, accont);
            }
        });

    }
}
