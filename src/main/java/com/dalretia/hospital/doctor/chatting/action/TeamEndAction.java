/*
 * Adds a chat-panel action that lets a team's owner or manager end the current consultation.
 * onClick looks up the current user's membership in the session's team, showNotify opens a
 * confirmation dialog, and confirming calls finishZhenRoom. finishZhenRoom sends a GET request
 * with the session account as the consultation room id. When errcode is 0, it posts a push-enabled
 * text message into the session announcing the end. Other members get a toast instead of the
 * dialog, and network or server failures show an alert dialog.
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.bean.LoginRootBean;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;

/**
 * 结束会诊Action
 */
public class TeamEndAction extends BaseAction {

    /**
     * Passes the drawable selector and string resource that BaseAction uses for this action's icon
     * and label.
     */
    public TeamEndAction() {
        super(R.drawable.message_end_selector, R.string.chatting_suggest);
    }

    @Override
    public void onClick() {
        // getAccount() is the session id, used here as the team id for the membership lookup and
        // later as the consultation room id; when no member record comes back the click is ignored
        // without any feedback.
        TeamMember member = NimUIKit.getTeamProvider().getTeamMember(getAccount(), NimUIKit.getAccount());
        if (member == null){
            return;
        }
        // Manager and Owner take the same path; any other member type only sees a toast saying
        // that only the owner and managers may do this.
        if (member.getType() == TeamMemberType.Manager) {
            showNotify(getActivity(),getAccount());
        } else if (member.getType() == TeamMemberType.Owner) {
            showNotify(getActivity(),getAccount());
        } else {
            ToastUtils.mytoast(getActivity(),"只有群主和管理员可操作!");
        }
    }

    /**
     * zhenroom is appended as-is to the query string, and the request runs asynchronously on the
     * shared queue, so this method returns before any result arrives.
     */
    public void finishZhenRoom(final Context activity, String zhenroom) {
        String url = HttpUtils.HTTPS_URL + "/api/v3/finishConsultationRecord/?consultationRoomId=" + zhenroom;
        GsonRequest gsonRequest = new GsonRequest<LoginRootBean>(Request.Method.GET, url, LoginRootBean.class, null,
                new Response.Listener<LoginRootBean>() {
                    @Override
                    public void onResponse(LoginRootBean response) {
                        // errcode 0 means success: the doctor sees a toast and the same notice
                        // goes into the session as a text message; a non-zero code shows the
                        // server's errmsg, and a null response does nothing.
                        if (response != null && response.getErrcode() == 0) {
                            ToastUtils.mytoast(getActivity(),"本次会诊结束!");

                            IMMessage message = MessageBuilder.createTextMessage(getAccount(), getSessionType(), "本次会诊结束!");
                            CustomMessageConfig config = new CustomMessageConfig();
                            // enablePush marks the end notice for push notification delivery to
                            // the session's recipients.
                            config.enablePush = true;
                            message.setConfig(config);
                            sendMessage(message);

                        } else if (response != null) {
                            ToastUtils.mytoast(activity, response.getErrmsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors are told apart by their toString text, which starts with the
                // exception class name: text containing NoConnectionError shows the no-connection
                // string, and anything else shows the server-error string.
                String errormsg = error.toString();
                if (errormsg != null && errormsg.contains("NoConnectionError")) {
                    DialogUtil.showDialog(getActivity(), "提示", getActivity().getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(getActivity(), "提示", getActivity().getString(R.string.server_error));
                }
            }
        });
        // Adding the request to the application's queue is what actually starts it.
        RequestQueue requestQueue = DoctorApplication.getRequestQueue(getActivity());
        requestQueue.add(gsonRequest);
    }

    /**
     * context and accont are final so the confirm listener can hand them on to finishZhenRoom; the
     * dialog reuses the alert_update layout with its own texts.
     */
    private void showNotify(final Context context, final String accont) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_update, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        // The custom view is set on the window only after show(), because AlertDialog installs its
        // own content when first shown and would replace a view set earlier; outside touches are
        // disabled so only the two buttons close it.
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        alertDialog.setCanceledOnTouchOutside(false);

        //去掉外层边框所带颜色
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // The ids follow the alert_update layout's naming: update_dialog_info is used here as the
        // warning message, and tv_updata as the confirm label.
        RelativeLayout cancel = (RelativeLayout) view.findViewById(R.id.update_dialog_cancel);
        RelativeLayout confirm = (RelativeLayout) view.findViewById(R.id.update_dialog_ok);
        final TextView title = (TextView) view.findViewById(R.id.update_diglog_data);
        TextView confirmtext = (TextView) view.findViewById(R.id.tv_updata);
        TextView cancelText = (TextView) view.findViewById(R.id.update_dialog_info);

        title.setText("温馨提示");
        confirmtext.setText("确定");
        // The warning tells the doctor that after ending, the patient can no longer speak in the
        // session.
        cancelText.setText("请确保本次会诊已完成，结束后患者将不可发言；是否结束问诊？");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request is queued, so it cannot stay open
                // while the request is pending.
                alertDialog.dismiss();
                finishZhenRoom(context,accont);
            }
        });
    }
}
