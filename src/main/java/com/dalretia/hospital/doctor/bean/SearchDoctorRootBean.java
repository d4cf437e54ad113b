/*
 * Response wrapper with errmsg and a SearchDoctorBean result; unlike most wrappers here, it has no
 * errcode field.
 */
package com.dalretia.hospital.doctor.bean;

public class SearchDoctorRootBean {
    private String errmsg;
    private SearchDoctorBean result;

    public String getErrmsg() {
        return errmsg;
    }

    public SearchDoctorBean getResult() {
        return result;
    }
}
