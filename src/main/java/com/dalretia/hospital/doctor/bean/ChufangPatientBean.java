/*
 * Response wrapper for a patient list split into two parts: one page of patient rows and a set of
 * three counters. The page and the counters sit side by side in ResultBean and nothing links a row
 * to a counter. Every class only exposes getters, so unset ints read as 0 and unset strings and
 * lists as null.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class ChufangPatientBean {
    private int errcode;
    private ResultBean result;

    public int getErrcode() {
        return errcode;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * patients and counts are independent; nothing here computes counts from the rows, so the
     * counters need not match the number of rows in the page.
     */
    public static class ResultBean {
        private PatientsBean patients;
        private CountsBean counts;

        public PatientsBean getPatients() {
            return patients;
        }

        public CountsBean getCounts() {
            return counts;
        }

        /**
         * Page of rows with an int hasNext flag rather than a boolean.
         */
        public static class PatientsBean {
            private int hasNext;
            private List<ListBean> list;

            public int getHasNext() {
                return hasNext;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Row keyed by payRecordId and customerId; age and createDate are strings, so any
             * numeric or date handling happens in callers.
             */
            public static class ListBean {
                private int payRecordId;
                private int customerId;
                private String patientName;
                private String sex;
                private String age;
                private String relationship;
                private String photoUrl;
                private String createDate;
                private String reason;

                public int getPayRecordId() {
                    return payRecordId;
                }

                public int getCustomerId() {
                    return customerId;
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

                public String getRelationship() {
                    return relationship;
                }

                public String getPhotoUrl() {
                    return photoUrl;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public String getReason() {
                    return reason;
                }
            }
        }

        /**
         * Three separate int counters named audit, fail and pass; each defaults to 0 when it was
         * not filled.
         */
        public static class CountsBean {
            private int audit;
            private int fail;
            private int pass;

            public int getAudit() {
                return audit;
            }

            public int getFail() {
                return fail;
            }

            public int getPass() {
                return pass;
            }
        }
    }
}
