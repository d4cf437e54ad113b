/*
 * Wraps errcode and errmsg around a ResultBean whose single int isConsultation is the whole
 * payload; result is null on a fresh instance, so check it before reading.
 */
package com.dalretia.hospital.doctor.bean;

public class HealthCrowDesBean {
    private int errcode;
    private String errmsg;
    private ResultBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int isConsultation;

        public int getIsConsultation() {
            return isConsultation;
        }
    }
}
