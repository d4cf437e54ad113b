/*
 * Response wrapper for patients grouped by tag: an int error code plus a result holding per-tag
 * counts and one page of patients, where each patient carries its own list of tags. Every class
 * here exposes getters only and nothing in them assigns a field, so any field left unfilled reads
 * as 0 for ints and null for strings and lists.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class BiaozhuPatientBean {
    private int errcode;
    private ResultBean result;

    public int getErrcode() {
        return errcode;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * tagPatientsCount and pageInfo sit side by side with no link between them in this class, so
     * any pairing of a count with the patients on the page is done by callers.
     */
    public static class ResultBean {
        private List<TagPatientsCountBean> tagPatientsCount;
        private PageInfoBean pageInfo;

        public List<TagPatientsCountBean> getTagPatientsCount() {
            return tagPatientsCount;
        }

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        /**
         * One summary entry per tag, identified by both an int tagId and a tagName, with an int
         * count that reads 0 when absent.
         */
        public static class TagPatientsCountBean {
            private int tagId;
            private String tagName;
            private int count;

            public int getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public int getCount() {
                return count;
            }
        }

        /**
         * hasNext is an int rather than a boolean, and nothing here keeps the size of list equal
         * to total, so list can hold just the current page.
         */
        public static class PageInfoBean {
            private int total;
            private int hasNext;
            private List<ListBean> list;

            public int getTotal() {
                return total;
            }

            public int getHasNext() {
                return hasNext;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Patient row whose age is a String rather than a number, so callers parse it before
             * doing any arithmetic.
             */
            public static class ListBean {
                private int cId;
                private String loginName;
                private String sex;
                private String age;
                private String photoUrl;
                private List<TagsBean> tags;

                public int getCId() {
                    return cId;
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

                public List<TagsBean> getTags() {
                    return tags;
                }

                /**
                 * Each tag records customerId, doctorId and tagName but has no tagId, so the only
                 * field it shares with TagPatientsCountBean is tagName.
                 */
                public static class TagsBean {
                    private int customerId;
                    private int doctorId;
                    private String tagName;

                    public int getCustomerId() {
                        return customerId;
                    }

                    public int getDoctorId() {
                        return doctorId;
                    }

                    public String getTagName() {
                        return tagName;
                    }
                }
            }
        }
    }
}
