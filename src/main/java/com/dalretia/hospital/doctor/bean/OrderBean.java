/*
 * Holds three int fields read through getM, getN and getAN, each of which is 0 on a fresh
 * instance.
 */
package com.dalretia.hospital.doctor.bean;

public class OrderBean {
    private int M;
    private int N;
    private int AN;

    public int getM() {
        return M;
    }

    public int getN() {
        return N;
    }

    public int getAN() {
        return AN;
    }
}
