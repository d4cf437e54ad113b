/*
 * Response wrapper carrying an errcode and one WorkPicBean result.
 */
package com.dalretia.hospital.doctor.bean;

public class WorkPicRootBean {
    private int errcode;
    private WorkPicBean result;

    public int getErrcode() {
        return errcode;
    }

    public WorkPicBean getResult() {
        return result;
    }
}
