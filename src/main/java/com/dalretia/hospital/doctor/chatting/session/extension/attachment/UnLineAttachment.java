/*
 * Attachment for type code Face_Unline (1) whose payload is a doctor id held as a string under the
 * literal key "doctorId". The type-3 and type-4 attachments hold their ids as ints under an
 * IntentConfig key instead.
 */
package com.dalretia.hospital.doctor.chatting.session.extension.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dalretia.hospital.doctor.chatting.session.extension.CustomAttachmentType;

public class UnLineAttachment extends CustomAttachment {

    private String doctorId;

    public UnLineAttachment() {
        super(CustomAttachmentType.Face_Unline);
    }


    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // A null id is still passed to put as it is.
        data.put("doctorId", doctorId);
        return data;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    @Override
    protected void parseData(JSONObject data) {

    }
}
