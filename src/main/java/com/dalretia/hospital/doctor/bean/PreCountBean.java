/*
 * Read-only holder for one scheduling entry: day and weekday strings, a boolean state, a time
 * string and three int values. No code in the class sets any field, so each keeps its Java default
 * unless filled from outside.
 */
package com.dalretia.hospital.doctor.bean;

/**
 * 医生排号: 日期或时段
 */
public class PreCountBean {
    private String day;
    private String weekday;
    /**
     * This is a boolean, unlike the int fields below, so it is read through isState rather than
     * getState.
     */
    private boolean state;
    private String registTime;
    private int reserveReg;
    private int amState;
    private int preRegId;

    public String getDay() {
        return day;
    }

    public String getWeekday() {
        return weekday;
    }

    public boolean isState() {
        return state;
    }

    public String getRegistTime() {
        return registTime;
    }

    public int getReserveReg() {
        return reserveReg;
    }

    public int getAmState() {
        return amState;
    }

    public int getPreRegId() {
        return preRegId;
    }
}
