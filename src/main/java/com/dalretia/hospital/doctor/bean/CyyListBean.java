/*
 * Response wrapper holding an int error code and a list of entries, each a messageId with its
 * content string.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class CyyListBean {
    private int errcode;
    private List<ResultBean> result;

    public int getErrcode() {
        return errcode;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * messageId is an int and defaults to 0 when absent, so a 0 cannot tell a missing id from a
     * real one.
     */
    public static class ResultBean {
        private int messageId;
        private String content;

        public int getMessageId() {
            return messageId;
        }

        public String getContent() {
            return content;
        }
    }
}
