/*
 * Response wrapper for a patient list with two summary figures: ResultBean holds the doubles
 * inService and endService next to a page of patient rows. Every class has getters only, so unset
 * doubles read as 0.0, ints as 0 and references as null.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class FamilyPatientBean {
    private int errcode;
    private ResultBean result;

    public int getErrcode() {
        return errcode;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * inService and endService are doubles, not ints, so a value of 3 reads back as 3.0 and
         * needs a cast before it is used where an int is expected.
         */
        private double inService;
        private double endService;
        private PageInfoBean pageInfo;

        public double getInService() {
            return inService;
        }

        public double getEndService() {
            return endService;
        }

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        /**
         * hasNext is an int flag; list holds this page's rows.
         */
        public static class PageInfoBean {
            private int hasNext;
            private List<ListBean> list;

            public int getHasNext() {
                return hasNext;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Row with both loginName and patientName, an int state, and amount, duration,
             * timeRemaining and payDate kept as strings, so no arithmetic or date logic is done on
             * them here.
             */
            public static class ListBean {
                private int customerId;
                private String loginName;
                private String patientName;
                private String sex;
                private String age;
                private String photoUrl;
                /**
                 * state is an int with no range check here; it reads 0 when absent.
                 */
                private int state;
                private String amount;
                private String duration;
                private String timeRemaining;
                private String payDate;

                public int getCustomerId() {
                    return customerId;
                }

                public String getLoginName() {
                    return loginName;
                }

                public String getPatientName() {
                    return patientName;
                }

                public String getSex() {
                    return sex;
                }

                public String getAge() {
                    return age;
                }

                public String getPhotoUrl() {
                    return photoUrl;
                }

                public int getState() {
                    return state;
                }

                public String getAmount() {
                    return amount;
                }

                public String getDuration() {
                    return duration;
                }

                public String getTimeRemaining() {
                    return timeRemaining;
                }

                public String getPayDate() {
                    return payDate;
                }
            }
        }
    }
}
