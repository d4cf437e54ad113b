/*
 * Pairs a day string with a week string, both read-only.
 */
package com.dalretia.hospital.doctor.bean;

public class WeekBean {
    private String day;
    private String week;

    public String getDay() {
        return day;
    }

    public String getWeek() {
        return week;
    }
}
