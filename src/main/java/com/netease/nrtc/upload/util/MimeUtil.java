/*
 * Maps a file path to a MIME type by its extension. getMimeType lowercases the path, takes the
 * part after the last dot with getExtension, and looks it up in Android's MimeTypeMap.
 */
package com.netease.nrtc.upload.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

/**
 * MimeType工具类
 */
public class MimeUtil {

    /**
     * 获取文件后缀名，用于后续获取文件类型
     */
    public static String getExtension(String filename) {
        String extension = "";
        int i = filename.lastIndexOf('.');
        // The extension counts only if every character after the last dot is an ASCII letter or
        // digit. "a.MP4" gives "MP4" and "a.tar.gz" gives "gz", while "a.mp4?x" and "a." give "".
        // filename must be non-null.
        if (i != -1) {
            for (int j = i + 1; j < filename.length(); j++) {
                char c = filename.charAt(j);
                // included lower case, upper case and numbers
                if ((c >= 97 && c <= 122) || (c >= 65 && c <= 90) || (c >= 48 && c <= 57)) {
                    extension = filename.substring(i + 1, filename.length());
                } else {
                    extension = "";
                    break;
                }
            }
        }
        return extension;
    }


    /**
     * 获取文件类型
     * @param path 需要检查的文件地址
     * @return ContentType
     */
    public static String getMimeType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String extension = MimeUtil.getExtension(path.toLowerCase());
        String mimeType = "";
        if (!TextUtils.isEmpty(extension)) {
            // For an unknown extension MimeTypeMap returns null, so the result can be null as well
            // as "".
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }

}
