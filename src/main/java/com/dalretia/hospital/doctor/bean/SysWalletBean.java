/*
 * Response wrapper whose result is the top-level ResultBean from this package.
 */
package com.dalretia.hospital.doctor.bean;

public class SysWalletBean {
    private int errcode;
    private ResultBean result;

    public int getErrcode() {
        return errcode;
    }

    public ResultBean getResult() {
        return result;
    }
}
