/*
 * Response wrapper for one page of patient rows: an int error code, then ResultBean with an int
 * hasNext flag and the list of rows. Every class has getters only, so absent fields read as 0 or
 * null.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class DocPatientsBean {
    private int errcode;
    private ResultBean result;

    public int getErrcode() {
        return errcode;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * hasNext is numeric, not boolean; list is null rather than empty if it was never filled.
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
         * Basic patient row keyed by an int customerId; age is held as a string.
         */
        public static class ListBean {
            private int customerId;
            private String loginName;
            private String sex;
            private String age;
            private String photoUrl;

            public int getCustomerId() {
                return customerId;
            }

            public String getLoginName() {
                return loginName;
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
        }
    }
}
