/*
 * Wraps errcode and errmsg around a list of ResultBean patient profiles. Each profile holds
 * contact data, a tag list and paired int and String history entries. It also holds three nested
 * lists: drug records with their own photo lists, other photos, and dated anomaly notes. Every
 * nested type implements Serializable, so a whole ResultBean graph can be written by Java
 * serialization, provided the list objects it holds are themselves serializable.
 */
package com.dalretia.hospital.doctor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class is not Serializable; only ResultBean and the types nested below it are.
 */
public class PatientsInfoBean {
    private int errcode;
    private String errmsg;
    private List<ResultBean> result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
     * changing fields makes older serialized instances fail to load.
     */
    public static class ResultBean implements Serializable {
        /**
         * With field pId and getter getPId, bean introspection names the property PId while
         * field-based tools see pId, so keep both in mind when renaming.
         */
        private int pId;
        private int customerId;
        private String patientName;
        private String relationship;
        private String age;
        private String sex;
        private String phoneNumber;
        /**
         * These fields are declared as List, so serialization succeeds only if the runtime list
         * class is itself Serializable, as ArrayList is.
         */
        private List<TagsBean> tags;
        private int allergic;
        private String anaphylaxis;
        private int smoked;
        private String smoking;
        private int drinked;
        private String drinking;
        /**
         * anamnesic and familc each sit beside a String, like the allergy, smoking and drinking
         * pairs, and nothing here keeps an int and its text in step.
         */
        private int anamnesic;
        private String anamnesis;
        private int familc;
        private String familyHistory;
        private List<DrugRecordsBean> drugRecords;
        private List<OtherPhotosBean> otherPhotos;
        private List<AnomalyIndesBean> anomalyIndes;

        public int getPId() {
            return pId;
        }

        public int getCustomerId() {
            return customerId;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getRelationship() {
            return relationship;
        }

        public String getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public int getAllergic() {
            return allergic;
        }

        public String getAnaphylaxis() {
            return anaphylaxis;
        }

        public int getSmoked() {
            return smoked;
        }

        public String getSmoking() {
            return smoking;
        }

        public int getDrinked() {
            return drinked;
        }

        public String getDrinking() {
            return drinking;
        }

        public int getAnamnesic() {
            return anamnesic;
        }

        public String getAnamnesis() {
            return anamnesis;
        }

        public int getFamilc() {
            return familc;
        }

        public String getFamilyHistory() {
            return familyHistory;
        }

        public List<DrugRecordsBean> getDrugRecords() {
            return drugRecords;
        }

        public List<OtherPhotosBean> getOtherPhotos() {
            return otherPhotos;
        }

        public List<AnomalyIndesBean> getAnomalyIndes() {
            return anomalyIndes;
        }

        /**
         * TagsBean has setters for tagId and tagName but none for doctorId, so only those two can
         * be changed after the tag is filled in.
         */
        public static class TagsBean implements Serializable {
            private int doctorId;
            private int tagId;
            private String tagName;

            public int getDoctorId() {
                return doctorId;
            }

            public int getTagId() {
                return tagId;
            }

            public void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }

        /**
         * Each drug record carries an int type, Strings for name, date and evaluation, and its own
         * photo list, so photos are reached through the record, then drugRecordPhotos, then photo.
         */
        public static class DrugRecordsBean implements Serializable {
            private int type;
            private String drugName;
            /**
             * usingDate is a String, so date ordering needs parsing first.
             */
            private String usingDate;
            private String evaluate;
            private String evaluateContent;
            private List<DrugRecordPhotosBean> drugRecordPhotos;

            public int getType() {
                return type;
            }

            public String getDrugName() {
                return drugName;
            }

            public String getUsingDate() {
                return usingDate;
            }

            public String getEvaluate() {
                return evaluate;
            }

            public String getEvaluateContent() {
                return evaluateContent;
            }

            public List<DrugRecordPhotosBean> getDrugRecordPhotos() {
                return drugRecordPhotos;
            }

            public static class DrugRecordPhotosBean implements Serializable {
                private String photo;

                public String getPhoto() {
                    return photo;
                }
            }
        }

        /**
         * Holds one photo URL, separate from the per-drug photos in DrugRecordsBean.
         */
        public static class OtherPhotosBean implements Serializable {
            private String photoUrl;

            public String getPhotoUrl() {
                return photoUrl;
            }
        }

        public static class AnomalyIndesBean implements Serializable {
            private String content;
            /**
             * date is kept as an unparsed String beside the note content.
             */
            private String date;

            public String getContent() {
                return content;
            }

            public String getDate() {
                return date;
            }
        }
    }
}
