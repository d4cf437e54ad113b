/*
 * Attachment for type code 3 whose payload is a single integer doctor id under the
 * IntentConfig.Doctor_Id key.
 */
package com.dalretia.hospital.doctor.chatting.session.extension.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dalretia.hospital.doctor.chatting.session.extension.CustomAttachmentType;
import com.dalretia.hospital.doctor.common.IntentConfig;

public class DrugSuggestAttachment extends CustomAttachment  {


    /**
     * Defaults to 0 unless set. packData writes it as a number, the same layout
     * SendEvaluateAttachment uses under a different type code.
     */
    private int doctorId;

    public DrugSuggestAttachment() {
        super(CustomAttachmentType.Sticker);
    }


    @Override
    protected void parseData(JSONObject data) {

    }


    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(IntentConfig.Doctor_Id,doctorId);
        return data;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

}
