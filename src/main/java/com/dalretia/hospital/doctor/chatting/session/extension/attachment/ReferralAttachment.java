/*
 * Attachment for type code Referral (2) with five strings and three ints, all keyed by
 * IntentConfig constants. parseData and packData pair each field with the same key, so a round
 * trip keeps every field. The setName and setHospital setters are aliases of setDoctorName and
 * setDoctorHospital.
 */
package com.dalretia.hospital.doctor.chatting.session.extension.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dalretia.hospital.doctor.chatting.session.extension.CustomAttachmentType;
import com.dalretia.hospital.doctor.common.IntentConfig;

public class ReferralAttachment extends CustomAttachment {

    private String doctorName;
    private String doctorHospital;
    private String avatar;
    private String title;
    private String department;
    /**
     * These are primitive ints, so on parse a missing key cannot be held as null; see the reads in
     * parseData.
     */
    private int doctorId;
    private int referralId;
    private int customerId;


    public ReferralAttachment() {
        super(CustomAttachmentType.Referral);
    }

    @Override
    protected void parseData(JSONObject data) {
        doctorName = data.getString(IntentConfig.Doctor_Name);
        doctorHospital = data.getString(IntentConfig.Doctor_Hospital);
        avatar = data.getString(IntentConfig.Doctor_Avatar);
        title = data.getString(IntentConfig.Doctor_Title);
        department = data.getString(IntentConfig.Doctor_Department);
        // The strings above are read first. If this key is absent, unboxing null throws here, so
        // doctorId, referralId and customerId keep 0. The exception then goes to the caller of
        // fromJson.
        doctorId = data.getInteger(IntentConfig.Doctor_Id);
        referralId = data.getInteger(IntentConfig.Referral_Id);
        // customerId is stored under IntentConfig.DoctorId, a different constant from Doctor_Id
        // above. packData uses the same key, so the two methods must change together.
        customerId = data.getInteger(IntentConfig.DoctorId);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(IntentConfig.Doctor_Name, doctorName);
        data.put(IntentConfig.Doctor_Hospital, doctorHospital);
        data.put(IntentConfig.Doctor_Avatar, avatar);
        data.put(IntentConfig.Doctor_Title, title);
        data.put(IntentConfig.Doctor_Department, department);
        data.put(IntentConfig.Doctor_Id, doctorId);
        data.put(IntentConfig.Referral_Id, referralId);
        data.put(IntentConfig.DoctorId, customerId);
        return data;
    }

    /**
     * Writes the same field as setDoctorName.
     */
    public void setName(String name) {
        this.doctorName = name;
    }

    /**
     * Writes the same field as setDoctorHospital.
     */
    public void setHospital(String hospital) {
        this.doctorHospital = hospital;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorHospital() {
        return doctorHospital;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorHospital(String doctorHospital) {
        this.doctorHospital = doctorHospital;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public int getReferralId() {
        return referralId;
    }

    public void setReferralId(int referralId) {
        this.referralId = referralId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }
}
