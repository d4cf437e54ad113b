/*
 * Nests a reply in three steps: errcode and errmsg at the top, then a PathWayListBean page with an
 * int hasNext, then PathWayBean entries holding an id, a title and content.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

/**
 * 临床路径列表
 */
public class PathWayRootBean {
    private int errcode;
    private String errmsg;
    private PathWayListBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public PathWayListBean getResult() {
        return result;
    }

    /**
     * Because this class is static nested, it can be built without an outer PathWayRootBean
     * instance.
     */
    public static class PathWayListBean {
        private int hasNext;
        private List<PathWayBean> list;

        public int getHasNext() {
            return hasNext;
        }

        public List<PathWayBean> getList() {
            return list;
        }
    }

    public static class PathWayBean {
        private int clinicalId;
        private String title;
        /**
         * content is a raw String, and this class does no trimming or formatting of it.
         */
        private String content;

        public int getClinicalId() {
            return clinicalId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
