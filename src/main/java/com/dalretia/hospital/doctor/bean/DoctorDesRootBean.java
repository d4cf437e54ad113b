/*
 * Response wrapper whose ResultBean holds a single DoctorInfoBean, so reading the doctor takes
 * getResult().getDoctorInfo(), with null possible at either step.
 */
package com.dalretia.hospital.doctor.bean;

public class DoctorDesRootBean {
    private int errcode;
    private ResultBean result;

    public int getErrcode() {
        return errcode;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private DoctorInfoBean doctorInfo;

        public DoctorInfoBean getDoctorInfo() {
            return doctorInfo;
        }
    }
}
