/*
 * Pairs an int disease id with its name; both fields are read-only here.
 */
package com.dalretia.hospital.doctor.bean;

public class PreResultBean {
    private int diseaseId;
    private String diseaseName;

    public int getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }
}
