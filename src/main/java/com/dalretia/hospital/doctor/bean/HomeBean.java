/*
 * Models one reply whose data splits from ResultBean into two branches. adList is a flat list of
 * ad entries, each with a photo, a URL and a keyword. pageInfo holds a list of article rows, and
 * each row carries its own imgList. Readers walk result, then pageInfo, then list, then imgList,
 * and any step may be null on a fresh instance because no defaults are assigned. Unlike most
 * replies in this package, there is no errmsg, only errcode.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class HomeBean {
    private int errcode;
    private ResultBean result;

    public int getErrcode() {
        return errcode;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The getters return the stored lists themselves, not copies, so a caller that sorts or
         * trims them changes what every other holder of this bean sees.
         */
        private List<AdListBean> adList;
        private PageInfoBean pageInfo;

        public List<AdListBean> getAdList() {
            return adList;
        }

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public static class AdListBean {
            private String adPhoto;
            private String adUrl;
            private String keyWord;

            public String getAdPhoto() {
                return adPhoto;
            }

            public String getAdUrl() {
                return adUrl;
            }

            public String getKeyWord() {
                return keyWord;
            }
        }

        public static class PageInfoBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private int articleId;
                private int type;
                private String title;
                private String createTime;
                private String publisherName;
                private String publisherPhoto;
                /**
                 * zanCount and comCount are plain ints, so a count that was never filled and a
                 * real zero both read as 0.
                 */
                private int zanCount;
                private int comCount;
                private List<ImgListBean> imgList;

                public int getArticleId() {
                    return articleId;
                }

                public int getType() {
                    return type;
                }

                public String getTitle() {
                    return title;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getPublisherName() {
                    return publisherName;
                }

                public String getPublisherPhoto() {
                    return publisherPhoto;
                }

                public int getZanCount() {
                    return zanCount;
                }

                public int getComCount() {
                    return comCount;
                }

                public List<ImgListBean> getImgList() {
                    return imgList;
                }

                public static class ImgListBean {
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
