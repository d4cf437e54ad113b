/*
 * Holds the account data returned on login: ids, phone number, title, a boolean drugs flag, and
 * the yunxin id and token pair.
 */
package com.dalretia.hospital.doctor.bean;

public class LoginBean {
    private int customerId;
    /**
     * passWord and yunxinToken are kept as plain Strings in memory for as long as this bean lives.
     */
    private String passWord;
    private String phoneNumber;
    private String yunxinId;
    private String yunxinToken;
    private int type;
    private int doctorState;
    private String title;
    private int doctorId;
    /**
     * Because drugs is a boolean, its getter is isDrugs rather than getDrugs under bean naming.
     */
    private boolean drugs;
    private String loginName;

    public int getCustomerId() {
        return customerId;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getYunxinId() {
        return yunxinId;
    }

    public String getYunxinToken() {
        return yunxinToken;
    }

    public int getType() {
        return type;
    }

    public int getDoctorState() {
        return doctorState;
    }

    public String getTitle() {
        return title;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public boolean isDrugs() {
        return drugs;
    }

    public String getLoginName() {
        return loginName;
    }
}
