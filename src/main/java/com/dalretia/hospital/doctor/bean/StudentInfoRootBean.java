/*
 * Response wrapper carrying an errcode and one StudentBean as its result.
 */
package com.dalretia.hospital.doctor.bean;

public class StudentInfoRootBean {
    private int errcode;
    private StudentBean result;

    public int getErrcode() {
        return errcode;
    }

    public StudentBean getResult() {
        return result;
    }
}
