/*
 * Wraps errcode and errmsg around one ResultBean holding a patient profile: login name, sex, age,
 * photo, local, registration date, type, a comment with its id, and a tag list.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class PatientDetailsBean {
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
        private String loginName;
        private String sex;
        private String age;
        private String photoUrl;
        private String local;
        private String registerDate;
        private String type;
        private String comment;
        private int commentId;
        /**
         * The list is returned directly, so edits made by a caller change this bean's tags too.
         */
        private List<TagsBean> tags;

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

        public String getLocal() {
            return local;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public String getType() {
            return type;
        }

        public String getComment() {
            return comment;
        }

        public int getCommentId() {
            return commentId;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        /**
         * Unlike the other nested types here, TagsBean has a constructor, so callers can build a
         * tag in code with all three values set at once.
         */
        public static class TagsBean {
            private int doctorId;
            private int tagId;
            private String tagName;

            /**
             * This is the only constructor, it takes all three values, and there are no setters,
             * so a tag's fields cannot change after it is built except by direct field access.
             */
            public TagsBean(int doctorId, int tagId, String tagName) {
                this.doctorId = doctorId;
                this.tagId = tagId;
                this.tagName = tagName;
            }

            public int getDoctorId() {
                return doctorId;
            }

            public int getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }
        }
    }
}
