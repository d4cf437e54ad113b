/*
 * Response wrapper whose result nests two lists, list of ListBean entries and pageInfo of
 * PageInfoBean entries, plus an int hasNext. Every nested type is a static class, so it can be
 * created without an outer instance, and all fields are exposed only through getters.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class SearchFaceBean {
    private int errcode;
    private ResultBean result;

    public int getErrcode() {
        return errcode;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Inside this file, this nested ResultBean shadows the package's top-level ResultBean, so the
     * result field here is never the DoctorInfoBean subclass.
     */
    public static class ResultBean {
        private int hasNext;
        private List<ListBean> list;
        /**
         * pageInfo is a list, not a single descriptor, and its elements carry patient fields and
         * subscribe date and time strings rather than paging numbers.
         */
        private List<PageInfoBean> pageInfo;

        public int getHasNext() {
            return hasNext;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<PageInfoBean> getPageInfo() {
            return pageInfo;
        }

        /**
         * ListBean and PageInfoBean share customerId, sex and age, but their other fields differ;
         * only this one has loginName, photoUrl, amount, createDate and title.
         */
        public static class ListBean {
            private int customerId;
            private String loginName;
            private String sex;
            private String age;
            private String photoUrl;
            private String amount;
            private String createDate;
            private String title;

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

            public String getAmount() {
                return amount;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class PageInfoBean {
            private int customerId;
            private String patientName;
            private String sex;
            private String age;
            private String phoneNumber;
            /**
             * state is an int in PageInfoBean, unlike the String state in PresciptionBean.
             */
            private int state;
            private String subscribeDate;
            private String subscribeTime;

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

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public int getState() {
                return state;
            }

            public String getSubscribeDate() {
                return subscribeDate;
            }

            public String getSubscribeTime() {
                return subscribeTime;
            }
        }
    }
}
