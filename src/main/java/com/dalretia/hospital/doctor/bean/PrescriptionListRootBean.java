/*
 * Response wrapper with an int errcode and a plain list of PresciptionBean rows.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class PrescriptionListRootBean {
    private int errcode;
    private List<PresciptionBean> result;

    public int getErrcode() {
        return errcode;
    }

    public List<PresciptionBean> getResult() {
        return result;
    }
}
