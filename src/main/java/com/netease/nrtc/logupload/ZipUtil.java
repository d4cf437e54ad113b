/*
 * Writes zip archives from one path or a list of paths. Each path goes through addToZip, which
 * stores a regular file as an entry named by its bare file name and recurses into directories.
 * Entries are therefore flattened, and an empty directory is kept as a directory entry.
 */
package com.netease.nrtc.logupload;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * @hide
 */
public class ZipUtil {

    public static void zipFile(String filePath, String zipFilePath) throws Exception {
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(zipFilePath)));
        addToZip(filePath, out);
        // finish writes the archive's central directory before the streams are closed.
        out.finish();
        out.close();
    }

    public static void zipFileList(Collection<String> files, String zipFilePath) throws Exception {
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(zipFilePath)));
        for (String file : files) {
            addToZip(file, out);
        }
        out.finish();
        out.close();
    }

    private static void addToZip(String filePath, ZipOutputStream out) throws Exception {
        if (out == null) {
            return;
        }
        File file = new File(filePath);
        if (file.isFile()) {
            // Only the bare name is used, so files with the same name from different folders
            // collide. ZipOutputStream rejects a repeated entry name with a ZipException.
            ZipEntry zipEntry = new ZipEntry(file.getName());
            BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file));
            out.putNextEntry(zipEntry);
            int len;
            byte buffer[] = new byte[4096];
            // Copies in 4096-byte chunks until read signals end of stream with -1.
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.closeEntry();
            inputStream.close();
        } else {
            String fileList[] = file.list();
            if (fileList.length <= 0) {
                // The trailing separator marks this as a directory entry. Unlike file entries, it
                // carries the whole given path.
                ZipEntry zipEntry = new ZipEntry(filePath + File.separator);
                out.putNextEntry(zipEntry);
                out.closeEntry();
            }
            for (int i = 0; i < fileList.length; i++) {
                // Each child path is built under this directory and handled recursively, so nested
                // files end up at the archive's top level.
                addToZip(filePath + File.separator + fileList[i], out);
            }
        }
    }
}
