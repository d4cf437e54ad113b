/*
 * Case detail result combining a PatientBean, a DoctorBean and a list of CommounicationBean
 * messages; CaseDesRootBean wraps it with an error code.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class CaseDesBean {
    private PatientBean patient;
    private DoctorBean doctor;
    private List<CommounicationBean> communication;

    public PatientBean getPatient() {
        return patient;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public List<CommounicationBean> getCommunication() {
        return communication;
    }
}
