/*
 * Groups one activity picture, a ChannelBean category list and a NewsInfoBean page, so readers
 * reach articles through getPageInfo and then getList.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class NewsRootBean {
    private NewsPicBean activity;
    private List<ChannelBean> categoryList;
    private NewsInfoBean pageInfo;

    public NewsPicBean getActivity() {
        return activity;
    }

    public List<ChannelBean> getCategoryList() {
        return categoryList;
    }

    public NewsInfoBean getPageInfo() {
        return pageInfo;
    }
}
