/*
 * Uploads a zip of a log directory in two steps. upload records a pending task, and runPending
 * hands it to a one-thread executor. The task asks LogFileManager for tmp_<channelId>.zip and
 * sends it through FileUploader under the request's object key. On success it reports the upload
 * to the server with the channel, user, app key, log URL and device id, then deletes the zip.
 * create must be used, because it sets the directory and initializes FileUploader before any
 * upload.
 */
package com.netease.nrtc.logupload;

import android.net.Uri;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.util.ZipUtils;
import com.netease.nrtc.module.upload.FileUploader;
import com.netease.nrtc.module.upload.UploadCallback;
import com.netease.nrtc.module.upload.util.UploadUrls;
import com.netease.nrtc.engine.impl.Engine;
import com.netease.nrtc.engine.impl.LogUploadRequest;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @hide
 */
public class LogUploader {
    /**
     * With a core size of 0 and an unbounded queue, the first task still starts a worker. Tasks
     * then run one at a time in submission order, and the idle thread ends after 30 seconds.
     */
    private final ExecutorService executor;
    private final LogFileManager logFileManager;

    /**
     * At most one task waits here between upload and runPending.
     */
    private UploadTask pendingTask;

    private LogUploader() {
        executor = new ThreadPoolExecutor(0, 1,
                30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        logFileManager = new LogFileManager();
    }

    /**
     * 创建一个日志上传工具
     *
     * @param dir 日志文件夹
     */
    public static LogUploader create(String dir) {
        LogUploader uploader = new LogUploader();
        uploader.setLogDirectory(dir);
        return uploader;
    }

    private void setLogDirectory(String dir) {
        logFileManager.setLogDirectory(dir);
        FileUploader.init();
    }

    public void upload(LogUploadRequest task) {
        // The duplicate check covers only a task not yet handed over. After runPending, the same
        // channel is accepted again. A request for a different channel replaces the pending one,
        // which then never runs.
        if (pendingTask != null && pendingTask.getTaskId() == task.getChannelId()) {
            Trace.info("LogUploadService", "upload task is running");
            return;
        }

        pendingTask = new UploadTask(logFileManager, task);
    }

    public void runPending() {
        if (pendingTask == null) {
            return;
        }
        // Cleared after submission, so a second runPending call without a new upload does nothing.
        executor.execute(pendingTask);
        pendingTask = null;
    }

    private static class UploadTask implements Runnable {
        private final LogFileManager logFiles;
        private final LogUploadRequest task;

        UploadTask(LogFileManager logFiles, LogUploadRequest task) {
            this.logFiles = logFiles;
            this.task = task;
        }

        @Override
        public void run() {
            String filePath = null;
            try {
                // Example: channel 42 gives tmp_42.zip in the log directory. A zip left by an
                // earlier failed upload for that channel is reused.
                filePath = logFiles.prepareZipFile(String.format("tmp_%d.zip", task.getChannelId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null comes from an unset or empty directory, or from an exception while zipping.
            if (filePath == null) {
                Trace.error("LogUploadService", "path not found:" + logFiles.getLogDirectory());
                return;
            }
            final File file = new File(filePath);
            FileUploader.upload(filePath, filePath,
                    task.getObjectKey(), new UploadCallback() {
                        @Override
                        public void onCanceled(Object tag) {
                        }

                        @Override
                        public void onProgress(Object tag, long sent, long total) {
                            Trace.debug("LogUploadService",
                                    String.format("onProgress: %s %d/%d", tag, sent, total));
                        }

                        @Override
                        public void onSuccess(Object tag, String url) {
                            Trace.info("LogUploadService",
                                    String.format("file upload onSuccess: %s", tag));
                            // sdkLogUrl is built from the same object key used for the file
                            // upload, which ties the report to the uploaded file.
                            Uri uri = Uri.parse(Engine.serverAddress() + "/rtc/uploadSdkLog.action")
                                    .buildUpon()
                                    .appendQueryParameter("cid", String.valueOf(task.getChannelId()))
                                    .appendQueryParameter("uid", String.valueOf(task.getUserId()))
                                    .appendQueryParameter("appkey", Engine.appKey)
                                    .appendQueryParameter("sdkLogUrl", UploadUrls.buildUrl(task.getObjectKey()))
                                    .appendQueryParameter("deviceid", task.getDeviceId())
                                    .build();
                            ZipUtils.Response resp = ZipUtils.httpGet(uri.toString());
                            if (resp != null && resp.code == 200) {
                                Trace.info("LogUploadService",
                                        String.format("call http onSuccess: %s %s", tag, resp.message));
                            } else {
                                Trace.error("LogUploadService",
                                        String.format("call http failed: %s", resp == null ? "null" : resp.message));
                            }
                            // Runs whatever the report's result was. On failure the zip stays on
                            // disk, so the next run for that channel sends it again.
                            file.delete();
                        }

                        @Override
                        public void onFailure(Object tag, int code, String msg) {
                            Trace.error("LogUploadService",
                                    String.format("onFailure: %s %d %s", tag, code, msg));
                        }
                    }
            );
        }

        /**
         * Compared with the new request's channel id in upload to reject repeats.
         */
        public long getTaskId() {
            return task.getChannelId();
        }
    }
}
