/*
 * Starts a face-to-face consultation from the chat input panel. A click does two independent
 * things. It posts a form request to the face endpoint with the chat account as customerId, and it
 * sends the chat partner a custom message carrying the doctor's id. The message is sent without
 * waiting for the request, so it goes out even if the request fails; a failure only shows a toast.
 */
package com.dalretia.hospital.doctor.chatting.action;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.bean.FaceUnlinRootBean;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.UnLineAttachment;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class FaceUnlineAction extends BaseAction
{
	// constructor
	public FaceUnlineAction()
	{
		super(R.drawable.message_face_unline_selector, R.string.input_panel_test);
	}

	@Override
	public void onClick()
	{
		openScope();
		// Runs right after the request is queued, not in its listener; appending "" turns the id
		// from SPUtil.getDId() into a string.
		sendEvaluate(SPUtil.getDId()+"");
	}

	private void openScope(){
		String requestUrl = HttpUtils.HTTPS_URL+"/api/yunxin/face";
		Map<String,String> params = new HashMap<String,String>();
		params.put("customerId",getAccount());
		GsonRequestForm<FaceUnlinRootBean> homeNoticeReq = new GsonRequestForm<FaceUnlinRootBean>(requestUrl,
				params,FaceUnlinRootBean.class,
				new Response.Listener<FaceUnlinRootBean>() {
					@Override
					public void onResponse(FaceUnlinRootBean homeNoticeBean) {
						// The response is read but its error code is ignored, so success and a
						// server-side error code look the same here.
						homeNoticeBean.getErrcode();
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// The toast uses the application context, so it does not depend on the chat
				// activity.
				ToastUtils.mytoast(DoctorApplication.getApplication(),"开启面诊失败");
			}
		});
		RequestQueue mQueue = DoctorApplication.getRequestQueue(DoctorApplication.getApplication());
		mQueue.add(homeNoticeReq);
	}

	private void sendEvaluate(String doctorId){
		UnLineAttachment referralAttachment =new UnLineAttachment();
		referralAttachment.setDoctorId(doctorId);
		IMMessage textMessage = MessageBuilder.createCustomMessage(
				getAccount(),
				getSessionType(),
				"",referralAttachment);
		CustomMessageConfig config = new CustomMessageConfig();
		config.enablePush = true;
		textMessage.setConfig(config);
		sendMessage(textMessage);
	}
}
