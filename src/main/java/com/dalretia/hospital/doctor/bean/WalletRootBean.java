/*
 * Response wrapper whose result is a plain string next to an int errcode.
 */
package com.dalretia.hospital.doctor.bean;

public class WalletRootBean {
    private int errcode;
    private String result;

    public int getErrcode() {
        return errcode;
    }

    public String getResult() {
        return result;
    }
}
