/*
 * Attachment for type code HuiZhenAgree (7) carrying six fields: three strings and three nullable
 * Integers. parseData and packData use each field's own name as its JSON key and cover the same
 * six keys. A packed object therefore parses back to the same values.
 */
package com.dalretia.hospital.doctor.chatting.session.extension.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dalretia.hospital.doctor.chatting.session.extension.CustomAttachmentType;

public class HuizhenCreateAttachment extends CustomAttachment {

    private String doctorCustomerId;
    private String remoteDoctorCustomerId;
    private String customerName;
    /**
     * These are boxed Integers rather than ints, so a missing key parses to null instead of
     * throwing on unboxing, as the int fields of ReferralAttachment would.
     */
    private Integer remoteDoctorId;
    private Integer doctorId;
    private Integer patientCustomerId;


    public HuizhenCreateAttachment() {
        super(CustomAttachmentType.HuiZhenAgree);
    }

    @Override
    protected void parseData(JSONObject data) {
        doctorCustomerId = data.getString("doctorCustomerId");
        remoteDoctorCustomerId = data.getString("remoteDoctorCustomerId");
        customerName = data.getString("customerName");
        // Absent keys give null here, which these fields can hold, so one missing id does not stop
        // the remaining fields from being read.
        remoteDoctorId = data.getInteger("remoteDoctorId");
        doctorId = data.getInteger("doctorId");
        patientCustomerId = data.getInteger("patientCustomerId");
    }

    @Override
    protected JSONObject packData() {
        // Null fields are passed to put as they are. Any key added here needs a matching read in
        // parseData to survive a round trip.
        JSONObject data = new JSONObject();
        data.put("doctorCustomerId", doctorCustomerId);
        data.put("remoteDoctorCustomerId", remoteDoctorCustomerId);
        data.put("customerName", customerName);
        data.put("remoteDoctorId", remoteDoctorId);
        data.put("doctorId", doctorId);
        data.put("patientCustomerId", patientCustomerId);
        return data;
    }

    public String getDoctorCustomerId() {
        return doctorCustomerId;
    }

    public void setDoctorCustomerId(String doctorCustomerId) {
        this.doctorCustomerId = doctorCustomerId;
    }

    public String getRemoteDoctorCustomerId() {
        return remoteDoctorCustomerId;
    }

    public void setRemoteDoctorCustomerId(String remoteDoctorCustomerId) {
        this.remoteDoctorCustomerId = remoteDoctorCustomerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public Integer getRemoteDoctorId() {
        return remoteDoctorId;
    }

    public void setRemoteDoctorId(Integer remoteDoctorId) {
        this.remoteDoctorId = remoteDoctorId;
    }

    public Integer getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Integer doctorId) {
        this.doctorId = doctorId;
    }

    public Integer getPatientCustomerId() {
        return patientCustomerId;
    }

    public void setPatientCustomerId(Integer patientCustomerId) {
        this.patientCustomerId = patientCustomerId;
    }
}
