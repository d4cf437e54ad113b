/*
 * Computes the MD5 digest of the file at path, reading 4 KB at a time, and returns it as text from
 * HexUtil.toHexString. It returns null when the file cannot be opened or read.
 */
package com.netease.nrtc.upload.util;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class Md5Util {

    public static String computeMd5(String path) {
        MessageDigest messagedigest;
        BufferedInputStream in = null;
        String md5;
        byte[] bytes = new byte[1024 * 4];
        int len;
        try {
            messagedigest = MessageDigest.getInstance("MD5");
            in = new BufferedInputStream(new FileInputStream(path));
            // read returns -1 at end of file, which ends the loop; an empty file gives the digest
            // of empty input.
            while ((len = in.read(bytes)) > 0) {
                messagedigest.update(bytes, 0, len);
            }
            in.close();
            md5 = com.netease.nrtc.base.util.HexUtil.toHexString(messagedigest.digest());
        } catch (Exception e) {
            e.printStackTrace();
            md5 = null;
        } finally {
            try {
                if(in != null) {
                    in.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return md5;
    }
}
