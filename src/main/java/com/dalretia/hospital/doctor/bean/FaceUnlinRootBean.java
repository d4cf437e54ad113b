/*
 * Carries only an int error code; there is no result payload to read.
 */
package com.dalretia.hospital.doctor.bean;

public class FaceUnlinRootBean {
    private int errcode;

    public int getErrcode() {
        return errcode;
    }
}
