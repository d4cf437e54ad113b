/*
 * Extends DoctorInfoBean with three extra read-only int values: prescriptionControl,
 * signCertificate and payRecordId. SysWalletBean uses this type as its result.
 */
package com.dalretia.hospital.doctor.bean;

public class ResultBean extends DoctorInfoBean {
    private int prescriptionControl;
    private int signCertificate;
    private int payRecordId;

    public int getPrescriptionControl() {
        return prescriptionControl;
    }

    public int getSignCertificate() {
        return signCertificate;
    }

    public int getPayRecordId() {
        return payRecordId;
    }
}
