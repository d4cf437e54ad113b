/*
 * Attachment for type code Send_Evaluate (4) whose payload is a single integer doctor id under the
 * IntentConfig.Doctor_Id key, the same layout as DrugSuggestAttachment.
 */
package com.dalretia.hospital.doctor.chatting.session.extension.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dalretia.hospital.doctor.chatting.session.extension.CustomAttachmentType;
import com.dalretia.hospital.doctor.common.IntentConfig;

public class SendEvaluateAttachment extends CustomAttachment {


    /**
     * Defaults to 0 unless set before packing; packData writes it as a number.
     */
    private int doctorId;

    public SendEvaluateAttachment() {
        super(CustomAttachmentType.Send_Evaluate);
    }


    @Override
    protected void parseData(JSONObject data) {

    }


    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(IntentConfig.Doctor_Id, doctorId);
        return data;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }
}
