/*
 * Personal view combining a DoctorBean, a PriceMyBean, a balance and two int fields, state and
 * prescriptionControl.
 */
package com.dalretia.hospital.doctor.bean;

public class DoctorPersonalBean {
    private DoctorBean doctor;
    private PriceMyBean price;
    /**
     * balance is kept as a string, so any arithmetic on it needs parsing first.
     */
    private String balance;
    private int state;
    private int prescriptionControl;

    public DoctorBean getDoctor() {
        return doctor;
    }

    public PriceMyBean getPrice() {
        return price;
    }

    public String getBalance() {
        return balance;
    }

    public int getState() {
        return state;
    }

    public int getPrescriptionControl() {
        return prescriptionControl;
    }
}
