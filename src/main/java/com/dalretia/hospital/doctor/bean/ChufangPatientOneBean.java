/*
 * Response wrapper for one page of patient rows with no counters: ResultBean holds hasNext and the
 * list directly rather than nesting them under a patients field as ChufangPatientBean does.
 * Getters only, so unset ints read as 0 and unset strings or lists as null.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class ChufangPatientOneBean {
    private int errcode;
    private ResultBean result;

    public int getErrcode() {
        return errcode;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * hasNext is an int flag and list holds the rows of this page.
     */
    public static class ResultBean {
        private int hasNext;
        private List<ListBean> list;

        public int getHasNext() {
            return hasNext;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Differs from the ChufangPatientBean row by carrying oldPayRecordId instead of
         * payRecordId and descriptions instead of reason; the other seven fields match.
         */
        public static class ListBean {
            private int oldPayRecordId;
            private int customerId;
            private String patientName;
            private String sex;
            private String age;
            private String relationship;
            private String photoUrl;
            private String createDate;
            private String descriptions;

            public int getOldPayRecordId() {
                return oldPayRecordId;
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

            public String getDescriptions() {
                return descriptions;
            }
        }
    }
}
