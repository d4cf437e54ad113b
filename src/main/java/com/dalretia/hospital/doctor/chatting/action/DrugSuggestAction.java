/*
 * Chat input-panel action that starts a prescription for the patient in the current session. A
 * click asks the server for the doctor's sign status. When both the prescription-control and
 * signature counts are positive, a notice dialog appears, chosen from the static
 * DataCommon.Department. Confirming it then follows the static DataCommon.PayRecordId. With "0" it
 * opens FamilyFiles2Activity for a result, and onActivityResult sends the patient a text message.
 * Any other value opens DrugSuggestActivity directly, and no message is sent. A missing signature
 * leads to a prompt to sign, and a control count of zero or less gives only a toast.
 */
package com.dalretia.hospital.doctor.chatting.action;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.DrugSuggestActivity;
import com.dalretia.hospital.doctor.activity.FamilyFiles2Activity;
import com.dalretia.hospital.doctor.activity.SignNameOtcActivity;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.bean.ResultBean;
import com.dalretia.hospital.doctor.bean.SysWalletBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class DrugSuggestAction extends BaseAction
{
	// constructor
	public DrugSuggestAction()
	{
		// Icon selector and label this action shows in the chat input panel.
		super(R.drawable.message_chufang_selector, R.string.chatting_chufang);
	}

	@Override
	public void onClick()
	{
		// The queue comes from the application on every click, and the dialogs below use the
		// current activity as their context.
		RequestQueue mQueue = DoctorApplication.getRequestQueue(getActivity());
		getHaveSign(mQueue,getActivity());
	}

	/**
	 * 跳转开处方界面
	 * @param drugType DrugChinese 或者 DrugEnglish
	 */
	private void drugSuggest(String drugType){
		// Patient id and name come from static IntentConfig fields, so they must describe the
		// current chat partner before this runs.
		Intent intent = new Intent(getActivity(), FamilyFiles2Activity.class);
		intent.putExtra(IntentConfig.Patident_Id, IntentConfig.otherPartyID);
		intent.putExtra("huanzheName", IntentConfig.otherPartyName);
		intent.putExtra("type", "p2p_chufang");
		intent.putExtra(IntentConfig.DrugSuggestType,drugType);
		// The request code is wrapped by makeRequestCode, so the result comes back to this
		// action's onActivityResult.
		getActivity().startActivityForResult(intent,makeRequestCode(DataCommon.DrugSuggest));
	}

	/**
	 * 跳转开处方界面
	 * @param drugType DrugChinese 或者 DrugEnglish
	 */
	private void drugSuggest2(String drugType,int record_id){
		Intent intent = new Intent(getActivity(), DrugSuggestActivity.class);
		// The prescription id is parsed from the string DataCommon.PayRecordId, which must be
		// numeric or parseInt throws NumberFormatException.
		intent.putExtra(IntentConfig.PrescriptId, Integer.parseInt(DataCommon.PayRecordId));
		intent.putExtra(IntentConfig.Type,DataCommon.OpenOTCChatList);
		intent.putExtra("from", "p2p_chufang");
		intent.putExtra(IntentConfig.DrugSuggestType,drugType);
		// Started without a result, so this path never reaches onActivityResult and sends no chat
		// message.
		getActivity().startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(requestCode == DataCommon.DrugSuggest){
			// resultCode is not checked and data is read without a null test, so this relies on
			// the started activity returning an Intent.
			String type = data.getStringExtra("type");
			IMMessage textMessage = null;
			// Only "nodata" (no patient record) gives the family-file reminder; null or any other
			// value sends the submitted-for-review notice.
			if(type != null && type.equals("nodata"))//没有患者信息
			{
				textMessage = MessageBuilder.createTextMessage(
						getAccount(),
						getSessionType(),
						"方便时应尽早到“家庭档案”添加就诊成员，以方便后期在线咨询。");
			}
			else
			{
				textMessage = MessageBuilder.createTextMessage(
						getAccount(),
						getSessionType(),
						"处方建议已经提交给药师审核。审核通过后,百姓医生将及时告知您");
			}
			CustomMessageConfig config = new CustomMessageConfig();
			// Push is enabled so the patient is notified of the automatic message.
			config.enablePush = true;
			textMessage.setConfig(config);
			sendMessage(textMessage);
		}

	}

	/**
	 * Shown when materials are in place but no signature is uploaded; the confirm button closes
	 * the dialog and opens SignNameOtcActivity.
	 */
	private void showNotify(){
		View layout = LayoutInflater.from(getActivity()).inflate(R.layout.alert_update, null);
		final AlertDialog dialogupdate = new AlertDialog.Builder(getActivity()).create();
		// The inflated layout is set on the window after show(), replacing the builder's default
		// content.
		dialogupdate.show();
		dialogupdate.getWindow().setContentView(layout);
		dialogupdate.setCanceledOnTouchOutside(false);
		// A ColorDrawable with no color is transparent, so only the layout's own background is
		// visible.
		dialogupdate.getWindow().setBackgroundDrawable(new ColorDrawable());

		RelativeLayout cancel = (RelativeLayout)layout.findViewById(R.id.update_dialog_cancel);
		RelativeLayout ok = (RelativeLayout)layout.findViewById(R.id.update_dialog_ok);
		TextView title = (TextView)layout.findViewById(R.id.update_diglog_data);
		TextView tv_updata = (TextView)layout.findViewById(R.id.tv_updata);
		TextView update_diglog_info = (TextView)layout.findViewById(R.id.update_dialog_info);
		title.setText("温馨提示");
		tv_updata.setText("去签名");
		update_diglog_info.setText("您还未上传电子签名");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogupdate.dismiss();
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogupdate.dismiss();
				Intent intent = new Intent(getActivity(), SignNameOtcActivity.class);
				getActivity().startActivity(intent);
			}
		});
	}

	/**
	 * Lets the doctor choose between Chinese and Western medicine; each choice closes the dialog
	 * and goes straight to drugSuggest, skipping the notice dialog.
	 */
	private void selectDrugType(){
		View layout =  LayoutInflater.from(getActivity()).inflate(R.layout.alert_drug_suggest, null);
		final AlertDialog dialogupdate = new AlertDialog.Builder(getActivity()).create();
		dialogupdate.show();
		dialogupdate.getWindow().setContentView(layout);
		dialogupdate.setCanceledOnTouchOutside(false);
		dialogupdate.getWindow().setBackgroundDrawable(new ColorDrawable());

		TextView title = (TextView)layout.findViewById(R.id.tv_drug_chinese);
		TextView tv_updata = (TextView)layout.findViewById(R.id.tv_drug_english);
		TextView tv_cancel = (TextView)layout.findViewById(R.id.tv_drug_cancel);

		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogupdate.cancel();

				drugSuggest(DataCommon.DrugChinese);
			}
		});
		tv_updata.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogupdate.cancel();
				drugSuggest(DataCommon.DrugEnglish);
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogupdate.cancel();
			}
		});
	}

	/**
	 * Despite its name, drugEnglish carries either DataCommon.DrugChinese or
	 * DataCommon.DrugEnglish, and it is passed on unchanged.
	 */
	private void showDrugDialog(final String drugEnglish,final int payRecordId){
		View layout = LayoutInflater.from(getActivity()).inflate(R.layout.alert_update, null);
		final AlertDialog dialogupdate = new AlertDialog.Builder(getActivity()).create();
		dialogupdate.show();
		dialogupdate.getWindow().setContentView(layout);
		dialogupdate.setCanceledOnTouchOutside(false);
		dialogupdate.getWindow().setBackgroundDrawable(new ColorDrawable());
		TextView title = (TextView)layout.findViewById(R.id.update_diglog_data);
		TextView update_diglog_info = (TextView)layout.findViewById(R.id.update_dialog_info);
		TextView tv_cancel = (TextView)layout.findViewById(R.id.tv_cancle_alert);
		TextView tv_confirm = (TextView)layout.findViewById(R.id.tv_updata);
		title.setText("开方须知");
		// DrugChinese shows the chinese_drug notice; any other value shows west_drug.
		if(DataCommon.DrugChinese.equals(drugEnglish)){
			update_diglog_info.setText(getActivity().getString(R.string.chinese_drug));
		}else{
			update_diglog_info.setText(getActivity().getString(R.string.west_drug));
		}
		tv_confirm.setText("知道了");
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogupdate.cancel();

				// PayRecordId "0" means the patient is picked through FamilyFiles2Activity; for
				// example, "15" instead opens DrugSuggestActivity with prescription id 15.
				if ("0".equals(DataCommon.PayRecordId)) {
					drugSuggest(drugEnglish);
				} else {
					drugSuggest2(drugEnglish,payRecordId);
				}
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogupdate.cancel();
			}
		});
	}

	//获取当前是否上传正反面和手写签名
	public void getHaveSign(RequestQueue mQueue, final Context context){
		String url= HttpUtils.HTTPS_URL+ HttpListManager.DoctorSign;
		GsonRequest<SysWalletBean> gsonRequest=new GsonRequest<SysWalletBean>(url, SysWalletBean.class, new Response.Listener<SysWalletBean>() {
			@Override
			public void onResponse(SysWalletBean response) {
				if(null != response){
					if(response.getErrcode() == 0){
						// When errcode is 0 the result is used without a null check.
						ResultBean bean = response.getResult();
						int zhenxian = bean.getPrescriptionControl();//票据是否上传
						int qianming = bean.getSignCertificate();//手写签名上传情况
						if(zhenxian>0){
							if(qianming>0){
								int payRecordId = bean.getPayRecordId();
								// Only these two exact department strings pick Chinese medicine;
								// any other value, including null, picks Western.
								if("中医科".equals(DataCommon.Department) || "中西医结合".equals(DataCommon.Department)){
									showDrugDialog(DataCommon.DrugChinese,payRecordId);
								}else{
									showDrugDialog(DataCommon.DrugEnglish,payRecordId);
								}
							}else{
								showNotify();
							}
						}else{
							ToastUtils.mytoast(context,"您上传的资料未满足开方要求!");
						}
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				//一定要判断type 防止是服务器返回的错误弹出 no connection
				String errorInfo = error.toString();
				if(errorInfo != null && errorInfo.contains("NoConnectionError")){
					DialogUtil.showDialog(context,"提示",context.getString(R.string.no_connection));
				}else{
					DialogUtil.showDialog(context,"提示",context.getString(R.string.server_error));
				}
			}
		});
		mQueue.add(gsonRequest);
	}
}
