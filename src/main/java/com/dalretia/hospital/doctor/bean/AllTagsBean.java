/*
 * Response wrapper holding an error code, a message and a list of tags, where each tag carries an
 * id, a name, a doctor id and a cId. ResultBean is Serializable, so a tag can be put into an
 * Intent or Bundle extra; the outer wrapper is not Serializable.
 */
package com.dalretia.hospital.doctor.bean;

import java.io.Serializable;
import java.util.List;

public class AllTagsBean {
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

    public static class ResultBean implements Serializable {
        private int tagId;
        private String tagName;
        private int doctorId;
        private int cId;

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public int getDoctorId() {
            return doctorId;
        }

        public int getCId() {
            return cId;
        }
    }
}
