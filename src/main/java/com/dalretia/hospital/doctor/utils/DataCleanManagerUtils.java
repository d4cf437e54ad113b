/*
 * Measures and empties the app's internal and external cache directories. Both operations walk
 * each tree recursively. A null external cache directory, which getExternalCacheDir returns when
 * external storage is unavailable, counts as zero bytes and is skipped when clearing.
 */
package com.dalretia.hospital.doctor.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 功能  应用缓存的大小和清除
 */
public class DataCleanManagerUtils {

    /**
     * @return 缓存大小，如 12.5KB、3.2MB
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // A null external cache directory adds nothing here.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * 清除缓存
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * Deletes every file under dir but leaves directories in place, including dir itself. It stops
     * at the first file that fails to delete and returns false. A null dir counts as done.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return true;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
            return true;
        }
        return dir.delete();
    }

    /**
     * A missing path counts as 0. A file counts as its length. A directory counts as the sum of
     * its children, and a directory whose listing returns null counts as 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Below 1024 bytes the result is "0K". Otherwise the unit is the largest of KB, MB and GB that
     * keeps the value at 1 or more, rounded half-up to two decimals. For example, 1536 bytes give
     * "1.50KB" and 5242880 bytes give "5.00MB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
