/*
 * Response wrapper pairing an int error code with one DiseaseAllBean page.
 */
package com.dalretia.hospital.doctor.bean;

public class DiseaseRootBean {
    private int errcode;
    private DiseaseAllBean result;

    public int getErrcode() {
        return errcode;
    }

    public DiseaseAllBean getResult() {
        return result;
    }
}
