/*
 * Carries one prescription record as private fields with getters only: the patient, the diagnosis,
 * the list of drugs, the doctor and a state. age and state are kept as text rather than numbers.
 * Any field missing from the source stays null, or 0 for customerId.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class PrescriptionAgeBean {
    private String preCode;
    private int customerId;
    private String patientName;
    private String age;
    private String sex;
    private String department;
    private String diagnosticCode;
    private String time;
    private String diagResult;
    /**
     * This may be null when the source leaves it out, so callers must check before iterating.
     */
    private List<PrescriptionDrugsBean> drugsList;
    /**
     * modifyUserb and modifyUser are distinct fields.
     */
    private String modifyUserb;
    private String modifyUser;
    private String doctorName;
    private String doctorUrl;
    private String state;
    private String reasons;

    public String getPreCode() {
        return preCode;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getDepartment() {
        return department;
    }

    public String getDiagnosticCode() {
        return diagnosticCode;
    }

    public String getTime() {
        return time;
    }

    public String getDiagResult() {
        return diagResult;
    }

    /**
     * Returns the held list itself, so changes made through it change this record.
     */
    public List<PrescriptionDrugsBean> getDrugsList() {
        return drugsList;
    }

    public String getModifyUserb() {
        return modifyUserb;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorUrl() {
        return doctorUrl;
    }

    public String getState() {
        return state;
    }

    public String getReasons() {
        return reasons;
    }
}
