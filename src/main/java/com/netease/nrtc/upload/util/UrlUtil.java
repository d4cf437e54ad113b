/*
 * Builds a file's download URL by filling the configured format's {bucket} and {object}
 * placeholders from the upload token.
 */
package com.netease.nrtc.upload.util;

import com.netease.nrtc.upload.model.UploadToken;

public class UrlUtil {

    /**
     * 拼接文件下载地址
     * @param uploadToken 上传凭证
     * @return 最终文件下载地址
     */
    public static String buildUrl(UploadToken uploadToken) {
        String url = UploadConfig.getDownloadUrlFormat();
        // String.replace substitutes every occurrence, and a null bucket or key throws
        // NullPointerException.
        url = url.replace("{bucket}", uploadToken.getBucket());
        url = url.replace("{object}", uploadToken.getObjectKey());
        return url;
    }
}
