/*
 * Response wrapper pairing an int error code with one DrugSuggestBean result.
 */
package com.dalretia.hospital.doctor.bean;

public class DrugSuggetRootBean {
    private int errcode;
    private DrugSuggestBean result;

    public int getErrcode() {
        return errcode;
    }

    public DrugSuggestBean getResult() {
        return result;
    }
}
