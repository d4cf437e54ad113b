/*
 * Sends a referral card in chat. A click opens NewReferralActivity for the current account and
 * waits for a result. When the result carrying the ChooseDoctorRequest code returns, the chosen
 * doctor's details are read from the returned extras. They are copied into a ReferralAttachment,
 * which goes to the patient as a custom message with push enabled.
 */
package com.dalretia.hospital.doctor.chatting.action;

import android.content.Intent;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.NewReferralActivity;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.ReferralAttachment;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class NewReferralAction extends BaseAction
{
	// constructor
	public NewReferralAction()
	{
		super(R.drawable.message_newreferral_selector, R.string.chatting_referral_new);
	}

	@Override
	public void onClick()
	{
		chooseDoctor();
	}

	private void chooseDoctor(){
		// makeRequestCode wraps the request code so the result is routed back to this action's
		// onActivityResult.
		NewReferralActivity.startActivityForResult(getActivity(), getAccount(), makeRequestCode(DataCommon.ChooseDoctorRequest));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// resultCode is not checked and data is used without a null test, so this relies on
		// NewReferralActivity always returning an Intent.
		if(requestCode == DataCommon.ChooseDoctorRequest){
			ReferralAttachment referralAttachment =new ReferralAttachment();
			String name = data.getStringExtra(IntentConfig.Doctor_Name);
			String hospital = data.getStringExtra(IntentConfig.Doctor_Hospital);
			String header = data.getStringExtra(IntentConfig.Doctor_Avatar);
			String title = data.getStringExtra(IntentConfig.Doctor_Title);
			String department = data.getStringExtra(IntentConfig.Doctor_Department);
			// Missing int extras default to 0, so the card then carries id 0.
			int refrralId = data.getIntExtra(IntentConfig.Referral_Id,0);
			int doctorId = data.getIntExtra(IntentConfig.Doctor_Id,0);
			// customerId is read from the IntentConfig.DoctorId key, a key separate from
			// IntentConfig.Doctor_Id used for doctorId.
			int customerId = data.getIntExtra(IntentConfig.DoctorId,0);
			referralAttachment.setName(name);
			referralAttachment.setHospital(hospital);
			referralAttachment.setAvatar(header);
			referralAttachment.setTitle(title);
			referralAttachment.setDepartment(department);
			referralAttachment.setDoctorId(doctorId);
			referralAttachment.setReferralId(refrralId);
			referralAttachment.setCustomerId(customerId);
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
}
