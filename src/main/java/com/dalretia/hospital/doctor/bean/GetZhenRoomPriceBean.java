/*
 * Reads a reply nested three levels deep: errcode and errmsg at the top, then a ResultBean with
 * one total, then a list of DoctorsBean entries that carry only a name.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class GetZhenRoomPriceBean {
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
        /**
         * totalAmount is a double, so sums of decimal amounts can pick up binary rounding; format
         * the value before showing it.
         */
        private double totalAmount;
        private List<DoctorsBean> doctors;

        public double getTotalAmount() {
            return totalAmount;
        }

        public List<DoctorsBean> getDoctors() {
            return doctors;
        }

        public static class DoctorsBean {
            private String doctorName;

            public String getDoctorName() {
                return doctorName;
            }
        }
    }
}
