/*
 * Response wrapper with an int error code, an errmsg string and the list of CommounicationBean
 * messages; unlike most wrappers here it also exposes errmsg.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

/**
 * 病历的聊天记录
 */
public class CommounicationRootBean {
    private int errcode;
    private String errmsg;
    private List<CommounicationBean> result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<CommounicationBean> getResult() {
        return result;
    }
}
