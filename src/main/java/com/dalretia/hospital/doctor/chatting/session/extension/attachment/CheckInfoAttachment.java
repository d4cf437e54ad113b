/*
 * Holds the data for the patient-info chat card, a custom attachment of type Check_Info. parseData
 * fills four fields from the attachment JSON and packData writes the same four keys back, so key
 * names must stay identical in both. CheckInfoHolder reads the values through the getters.
 */
package com.dalretia.hospital.doctor.chatting.session.extension.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dalretia.hospital.doctor.chatting.session.extension.CustomAttachmentType;

/**
 * 就诊人信息：患者发起问诊时选择的就诊人
 */
public class CheckInfoAttachment extends CustomAttachment {

    private int payRecordId;
    private String patientName;
    private String sex;
    private String age;

    public CheckInfoAttachment() {
        super(CustomAttachmentType.Check_Info);
    }

    @Override
    protected void parseData(JSONObject data) {
        Integer id = data.getInteger("payRecordId");
        // A missing payRecordId becomes 0. CheckInfoHolder treats 0 as "no record": it hides the
        // tap hint and ignores taps.
        payRecordId = id != null ? id : 0;
        patientName = data.getString("patientName");
        sex = data.getString("sex");
        // Age is kept as a string and shown exactly as the JSON holds it.
        age = data.getString("age");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("payRecordId", payRecordId);
        data.put("patientName", patientName);
        data.put("sex", sex);
        data.put("age", age);
        return data;
    }

    public int getPayRecordId() {
        return payRecordId;
    }

    public void setPayRecordId(int payRecordId) {
        this.payRecordId = payRecordId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
