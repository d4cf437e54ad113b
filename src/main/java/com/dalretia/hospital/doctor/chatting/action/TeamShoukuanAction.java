/*
 * Adds a chat-panel action that lets a team's owner or manager request payment for a consultation.
 * onClick checks the user's team role, and getZhenRoomPrice fetches the doctors and total amount
 * for the room whose id is the session account. showNotify shows them in a dialog, and confirming
 * calls confirmPrice to submit that amount. Each step starts only from the previous request's
 * success callback or a dialog click, so the order is fixed, and failures are reported as toasts.
 * onActivityResult separately sends a prescription notice into the session for results carrying
 * the DrugSuggest request code.
 */
package com.dalretia.hospital.doctor.chatting.action;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.bean.GetBean;
import com.dalretia.hospital.doctor.bean.GetZhenRoomPriceBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.text.DecimalFormat;

/**
 * 会诊收款Action
 */
public class TeamShoukuanAction extends BaseAction {

    /**
     * Passes the drawable selector and string resource that BaseAction uses for this action's icon
     * and label.
     */
    public TeamShoukuanAction() {
        super(R.drawable.message_teamshoukuan_selector, R.string.time_shoukuan);
    }

    @Override
    public void onClick() {
        // A missing member record for the current user ends the click silently; owners and
        // managers go on to fetch the price, and others get a toast.
        TeamMember member = NimUIKit.getTeamProvider().getTeamMember(getAccount(), NimUIKit.getAccount());
        if (member == null){
            return;
        }
        if (member.getType() == TeamMemberType.Manager) {
            getZhenRoomPrice(getActivity(), getAccount());
        } else if (member.getType() == TeamMemberType.Owner) {
            getZhenRoomPrice(getActivity(), getAccount());
        } else {
            ToastUtils.mytoast(getActivity(),"只有群主和管理员可操作!");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requestCode is checked: any result delivered with the DrugSuggest code sends the
        // push-enabled notice that a prescription was issued and will be reported after pharmacist
        // review, whatever resultCode or data hold.
        if (requestCode == DataCommon.DrugSuggest) {
            IMMessage message = MessageBuilder.createTextMessage(getAccount(), getSessionType(), "我已为你开具处方,药师审核通过后,百姓医生将及时告知您。");
            CustomMessageConfig config = new CustomMessageConfig();
            config.enablePush = true;
            message.setConfig(config);
            sendMessage(message);
        }
    }

    /**
     * Fetches the consultation price for roomid asynchronously. On errcode 0 the result bean
     * drives showNotify, otherwise errmsg is toasted, and a null response does nothing.
     */
    public void getZhenRoomPrice(final Context activity, String roomid) {
        String url = HttpUtils.HTTPS_URL + "/api/v3/getConsultationPrice/?consultationRoomId=" + roomid;
        GsonRequest gsonRequest = new GsonRequest<GetZhenRoomPriceBean>(Request.Method.GET, url, GetZhenRoomPriceBean.class, null,
                new Response.Listener<GetZhenRoomPriceBean>() {
                    @Override
                    public void onResponse(GetZhenRoomPriceBean response) {
                        if (response != null && response.getErrcode() == 0) {
                            showNotify(response.getResult());
                        } else if (response != null) {
                            ToastUtils.mytoast(activity, response.getErrmsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A NoConnectionError in the error's toString text selects the network message;
                // every other Volley error is reported as a server failure.
                String errormsg = error.toString();
                if (errormsg != null && errormsg.contains("NoConnectionError")) {
                    ToastUtils.mytoast(getActivity(), "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(getActivity(), "提示:服务器连接失败");
                }
            }
        });
        RequestQueue requestQueue = DoctorApplication.getRequestQueue(getActivity());
        requestQueue.add(gsonRequest);
    }

    /**
     * Builds the payment dialog from alert_shoukuan: the hint line lists the consulting doctors
     * and the money line shows the total, and confirming forwards that total to confirmPrice.
     */
    private void showNotify(final GetZhenRoomPriceBean.ResultBean result) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_shoukuan, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        // show() must come before setContentView on the window, or the dialog's own content set up
        // on first show would replace the custom view.
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        alertDialog.setCanceledOnTouchOutside(false);

        //去掉外层边框所带颜色
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) view.findViewById(R.id.tv_define);
        final TextView hintext = (TextView) view.findViewById(R.id.tv_hint);
        TextView moneytext = (TextView) view.findViewById(R.id.tv_money);

        StringBuffer doctorname = new StringBuffer();
        // Joins doctor names with a full-width comma placed before every name after the first:
        // doctors A, B and C give "A，B，C", and an empty list leaves the hint blank.
        for (int m = 0; m < result.getDoctors().size(); m++) {
            if (m == 0) {
                doctorname.append(result.getDoctors().get(m).getDoctorName());
            } else {
                doctorname.append("，");
                doctorname.append(result.getDoctors().get(m).getDoctorName());
            }
        }

        hintext.setText(doctorname.toString());
        // The amount is shown in its plain string form plus the yuan unit, while the value sent on
        // confirm is formatted separately below.
        moneytext.setText(result.getTotalAmount() + "元");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // "#.00" always gives two decimals and drops a zero integer part: 120 becomes
                // "120.00" and 0.5 becomes ".50". The default locale's decimal separator is used,
                // and this string is what the server receives as totalAmount.
                DecimalFormat df = new DecimalFormat("#.00");
                // getAccount() again serves as the consultation room id.
                confirmPrice(getAccount(), df.format(result.getTotalAmount()));
            }
        });
    }

    /**
     * Submits the confirmed total for roomid; on errcode 0 the doctor is told the request went out
     * and the patient's payment is awaited, and this action sends no chat message of its own.
     */
    private void confirmPrice(final String roomid, String price) {
        // roomid and price are appended as-is to the query string.
        String url = HttpUtils.HTTPS_URL + "/api/v3/confirmPayRecordPrice/?consultationRoomId=" + roomid +
                "&totalAmount=" + price;
        GsonRequest gsonRequest = new GsonRequest<GetBean>(Request.Method.GET, url, GetBean.class, null,
                new Response.Listener<GetBean>() {
                    @Override
                    public void onResponse(GetBean response) {
                        if (response != null && response.getErrcode() == 0) {
                            ToastUtils.mytoast(getActivity(), "消息已发送，等待患者付款。");
                        } else if (response != null) {
                            ToastUtils.mytoast(getActivity(), response.getErrmsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errormsg = error.toString();
                if (errormsg != null && errormsg.contains("NoConnectionError")) {
                    ToastUtils.mytoast(getActivity(), "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(getActivity(), "提示:服务器连接失败");
                }
            }
        });
        RequestQueue requestQueue = DoctorApplication.getRequestQueue(getActivity());
        requestQueue.add(gsonRequest);
    }
}
