/*
 * Produces a zip of the log files in a configured directory for upload. prepareZipFile returns
 * null while no directory is set. Otherwise it returns the path of the named archive inside that
 * directory, building it from the directory's log files only when it does not already exist.
 */
package com.netease.nrtc.logupload;

import android.text.TextUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * @hide
 */
public class LogFileManager {
    private String logDirectory;

    LogFileManager() {
    }

    /**
     * Synchronized so two callers cannot build the same archive at once.
     */
    synchronized String prepareZipFile(String fileName) throws Exception {
        if (TextUtils.isEmpty(logDirectory)) {
            return null;
        }
        File zipFilePath = new File(logDirectory, fileName);
        // An existing archive is returned unchanged, so logs written after it was made are left
        // out until the file is deleted.
        if (zipFilePath.exists()) {
            return zipFilePath.getAbsolutePath();
        } else {
            List<String> logFiles = listLogFiles(logDirectory);
            zipFiles(logFiles, zipFilePath.getAbsolutePath());
            return zipFilePath.getAbsolutePath();
        }
    }

    private List<String> listLogFiles(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        List<String> files = new LinkedList<>();
        File dir = new File(path);
        File[] logs = dir.listFiles();
        if (logs.length > 0) {
            for (File file : logs) {
                // Subdirectories are skipped. The match is a substring test, so a name such as
                // "app.log.1" also counts as a log file.
                if (!file.isDirectory() && file.getName().contains(".log")) {
                    files.add(file.getAbsolutePath());
                }
            }
        }
        return files;
    }

    private void zipFiles(List<String> files, String zipFilePath) throws Exception {
        File zipFile = new File(zipFilePath);
        // Removes any leftover file before writing so the archive holds only this run's entries.
        if (zipFile.exists()) {
            zipFile.delete();
        }

        ZipUtil.zipFileList(files, zipFilePath);
    }

    void setLogDirectory(String dir) {
        logDirectory = dir;
    }

    String getLogDirectory() {
        return logDirectory;
    }
}
