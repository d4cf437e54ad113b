/*
 * Builds a download URL for an object key without a server round trip. It fills a fresh
 * UploadToken with the configured bucket and the key, then passes it to UrlUtil.buildUrl.
 */
package com.netease.nrtc.module.upload.util;

import com.netease.nrtc.upload.model.UploadToken;
import com.netease.nrtc.upload.util.UploadConfig;
import com.netease.nrtc.upload.util.UrlUtil;

public class UploadUrls {

    /**
     * 已上传文件的下载地址
     */
    public static String buildUrl(String objectKey) {
        UploadToken token = new UploadToken();
        token.setBucket(UploadConfig.getBucket());
        token.setObjectKey(objectKey);
        return UrlUtil.buildUrl(token);
    }
}
