/*
 * Holds a patient and two doctors, first and second, as plain fields with getters and setters;
 * nothing is checked, so each stays null until set, and both doctor slots use DoctorBean.
 */
package com.dalretia.hospital.doctor.bean;

/**
 * 功能  会诊详情  两个医生
 */
public class CaseSecondBean {

    private PatientBean patient;
    private DoctorBean firstDoctor;
    private DoctorBean secondDoctor;

    public PatientBean getPatient() {
        return patient;
    }

    public void setPatient(PatientBean patient) {
        this.patient = patient;
    }

    public DoctorBean getFirstDoctor() {
        return firstDoctor;
    }

    public void setFirstDoctor(DoctorBean firstDoctor) {
        this.firstDoctor = firstDoctor;
    }

    public DoctorBean getSecondDoctor() {
        return secondDoctor;
    }

    public void setSecondDoctor(DoctorBean secondDoctor) {
        this.secondDoctor = secondDoctor;
    }

}
