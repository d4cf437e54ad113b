/*
 * Combines a DoctorInfoBean with three ints, consultation, referral and faceDiagnosis, each of
 * which reads 0 when never assigned.
 */
package com.dalretia.hospital.doctor.bean;

public class PagerInfoBean {
    private DoctorInfoBean doctor;
    private int consultation;
    private int referral;
    private int faceDiagnosis;

    public DoctorInfoBean getDoctor() {
        return doctor;
    }

    public int getConsultation() {
        return consultation;
    }

    public int getReferral() {
        return referral;
    }

    public int getFaceDiagnosis() {
        return faceDiagnosis;
    }
}
