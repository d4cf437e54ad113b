/*
 * Response wrapper holding a list of patient entries. Each entry is a nested ResultBean with ids,
 * names, demographics, an int state and an int audit, payment and time strings, a reason, a title
 * and a list of TagsBean tags. All members are reached only through getters.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class SearchPatientBean {
    private int errcode;
    private List<ResultBean> result;

    public int getErrcode() {
        return errcode;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Shadows the top-level ResultBean within this file; code elsewhere must write
     * SearchPatientBean.ResultBean to refer to this one.
     */
    public static class ResultBean {
        private int customerId;
        /**
         * payRecordId has the same name and int type as the argument of the CallBackMarkEnd
         * methods.
         */
        private int payRecordId;
        private String loginName;
        private String patientName;
        private String sex;
        private String age;
        private String photoUrl;
        private String relationship;
        private int state;
        private int audit;
        private String amount;
        private String duration;
        /**
         * duration, timeRemaining and amount are strings, so any arithmetic on them needs parsing
         * and a null check.
         */
        private String timeRemaining;
        private String payDate;
        private String createDate;
        private String reason;
        private String title;
        private List<TagsBean> tags;

        public int getCustomerId() {
            return customerId;
        }

        public int getPayRecordId() {
            return payRecordId;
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

        public String getRelationship() {
            return relationship;
        }

        public int getState() {
            return state;
        }

        public int getAudit() {
            return audit;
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

        public String getCreateDate() {
            return createDate;
        }

        public String getReason() {
            return reason;
        }

        public String getTitle() {
            return title;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public static class TagsBean {
            /**
             * Each tag carries its own customerId alongside tagName, and that value can be
             * compared with the enclosing entry's customerId.
             */
            private int customerId;
            private String tagName;

            public int getCustomerId() {
                return customerId;
            }

            public String getTagName() {
                return tagName;
            }
        }
    }
}
