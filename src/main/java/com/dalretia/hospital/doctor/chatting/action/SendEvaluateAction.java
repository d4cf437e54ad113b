/*
 * A chat action that opens a doctor-selection screen for a remote consultation. It passes along
 * the other party's name from the shared IntentConfig field and the current session account. The
 * class also contains createRemote, which POSTs four ids to create a consultation order. If the
 * server returns errcode 0, createRemote sends a push-enabled text message into the current chat
 * session; otherwise it shows the server message or a network/server error dialog.
 */
package com.dalretia.hospital.doctor.chatting.action;

import android.content.Intent;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.ChooseDoctorActivity;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.bean.LoginRootBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class SendEvaluateAction extends BaseAction {
    public SendEvaluateAction() {
        // Gives the base action the icon and title used for this entry in the chat's action panel.
        super(R.drawable.message_evaluate_selector, R.string.time_remote);
    }
    @Override
    public void onClick() {
        // 选择会诊医生
        chooseDoctor();
    }

    // 医生点击远程会诊按钮
    private void chooseDoctor() {
        // Writes the session account and the other party's name to the log at error level.
        Log.e("tagaaa","  远程会诊  " + getAccount() + "    " + IntentConfig.otherPartyName);
        // IntentConfig.otherPartyName is static shared state, so it must already hold this chat's
        // counterpart. The request code comes from the base class's makeRequestCode applied to
        // DataCommon.ChooseDoctorRequest.
        ChooseDoctorActivity.startActivityForResult(getActivity(), IntentConfig.otherPartyName, getAccount(), makeRequestCode(DataCommon.ChooseDoctorRequest));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    //创建远程会诊
    private void createRemote(String initiatorDoctorId, String consultationRoomId, String customerId, String doctorIds) {
        // All four values go into the POST body as strings. doctorIds is a single string, so
        // several doctors have to be combined into it before the call.
        String strUrl = HttpUtils.HTTPS_URL + "/api/v3/createConsultationOrder/";
        Map map = new HashMap<>();
        map.put("initiatorDoctorId", initiatorDoctorId);
        map.put("consultationRoomId", consultationRoomId);
        map.put("customerId", customerId);
        map.put("doctorIds", doctorIds);
        GsonRequest<LoginRootBean> gsonRequest = new GsonRequest<LoginRootBean>(Request.Method.POST, strUrl, LoginRootBean.class, map, new Response.Listener<LoginRootBean>() {
            @Override
            public void onResponse(LoginRootBean remotePayRootBean) {
                if (remotePayRootBean != null) {
                    int errcode = remotePayRootBean.getErrcode();
                    String errmsg= remotePayRootBean.getErrmsg();
                    // errcode 0 posts a notice into the current session telling the other side
                    // where to find the new consultation; any other code shows errmsg as a toast;
                    // a null body does nothing.
                    if (errcode == 0) {

                        IMMessage remote = MessageBuilder.createTextMessage(getAccount(), getSessionType(), "您的远程会诊已创建成功,可前往'我的'-'远程会诊'中查看");
                        CustomMessageConfig config = new CustomMessageConfig();
                        // enablePush lets the IM service deliver the notice as a push notification
                        // when the recipient is not online.
                        config.enablePush = true;
                        remote.setConfig(config);
                        sendMessage(remote);
                    } else {
                        ToastUtils.mytoast(getActivity(), errmsg);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // A NoConnectionError found in the error text shows the no-connection message;
                // every other failure shows the server-error message.
                String s = arg0.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(getActivity(), "提示", getActivity().getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(getActivity(), "提示", getActivity().getString(R.string.server_error));
                }
            }
        });
        // The request is queued asynchronously, so createRemote returns before the order exists.
        DoctorApplication.getRequestQueue(getActivity()).add(gsonRequest);
    }

}
