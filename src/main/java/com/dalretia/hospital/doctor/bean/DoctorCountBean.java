/*
 * Holds five lists (afternoon, week, noon, day and morning), all typed as PreCountBean, with plain
 * getters and setters and no checks. In the sample, week entries carry day, weekday and state,
 * while morning entries carry registTime, reserveReg, amState and preRegId, so the one element
 * type is used for both shapes.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

/**
 * 功能  医生排号信息的bean对象
 */
public class DoctorCountBean {


    /**
     * afternoon : []
     * week : [{"day":"12月18日","weekday":"周二","state":false},{"day":"12月19日","weekday":"周三","state":false},{"day":"12月20日","weekday":"周四","state":false},{"day":"12月21日","weekday":"周五","state":false},{"day":"12月22日","weekday":"周六","state":false},{"day":"12月23日","weekday":"周日","state":false},{"day":"12月24日","weekday":"周一","state":false}]
     * noon : []
     * day : []
     * morning : [{"registTime":"9:00~9:30","reserveReg":2,"amState":0,"preRegId":14}]
     */

    private List<PreCountBean> afternoon;
    private List<PreCountBean> week;
    /**
     * Each list stays null until set. In the sample, afternoon, noon and day arrive as empty
     * arrays, which differ from null when a caller checks the size.
     */
    private List<PreCountBean> noon;
    private List<PreCountBean> day;
    private List<PreCountBean> morning;

    public List<PreCountBean> getAfternoon() {
        return afternoon;
    }

    public void setAfternoon(List<PreCountBean> afternoon) {
        this.afternoon = afternoon;
    }

    public List<PreCountBean> getWeek() {
        return week;
    }

    public void setWeek(List<PreCountBean> week) {
        this.week = week;
    }

    public List<PreCountBean> getNoon() {
        return noon;
    }

    public void setNoon(List<PreCountBean> noon) {
        this.noon = noon;
    }

    public List<PreCountBean> getDay() {
        return day;
    }

    public void setDay(List<PreCountBean> day) {
        this.day = day;
    }

    public List<PreCountBean> getMorning() {
        return morning;
    }

    public void setMorning(List<PreCountBean> morning) {
        this.morning = morning;
    }
}
