/*
 * Builds one report event and sends it to the engine's server as a multipart/form-data POST.
 * report() only queues commit() on the Controller handler, so prepare(), the subclass hooks and
 * the HTTP call all run on that handler's thread rather than the caller's. Each request holds an
 * event text part, a data text part (a JSON of app key, uid and current time plus subclass
 * fields), any file parts the subclass writes, and then the closing delimiter.
 */
package com.netease.nrtc.reporter;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.upload.ZipUtils;
import com.netease.nrtc.core.Controller;
import com.netease.nrtc.engine.impl.Engine;
import com.netease.nrtc.upload.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.util.UUID;

/**
 * 事件上报。
 * report()在业务线程上执行：prepare()；需要提交时，把公共字段和addPrivateFiled()填入的事件Json
 * 连同addFilePart()写入的文件以multipart/form-data POST到服务器，结果交给checkResult()；
 * 上报成功或无需提交时dispose()，失败时保留资源以便重试。
 */
public abstract class Reporter {
    private static final String TAG = "Reporter";
    private static final String LINE_END = "\r\n";

    protected Context context;
    /**
     * Random per instance: "nrtc" plus 32 hex digits of a UUID. Every part of every post from this
     * instance reuses it, so no part content may contain it.
     */
    private final String boundary = "nrtc" + UUID.randomUUID().toString().replace("-", "");

    protected Reporter(Context context) {
        this.context = context;
    }

    public void report() {
        Controller.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                commit();
            }
        });
    }

    /**
     * A failed check returns before dispose(), so subclass resources survive only in that case; a
     * null result means post() caught an exception.
     */
    private void commit() {
        prepare();
        if (isCommit()) {
            ZipUtils.Result result = post();
            if (!checkResult(result)) {
                Trace.error(TAG, eventName() + " report failed: " + (result == null ? "null" : result.code));
                return;
            }
            Trace.info(TAG, eventName() + " report done");
        }
        dispose();
    }

    /**
     * Returns null on any IO or JSON error. The finally block disconnects the connection on both
     * the success and the error path.
     */
    private ZipUtils.Result post() {
        HttpURLConnection conn = null;
        try {
            JSONObject json = new JSONObject();
            json.put("app_key", Engine.appKey);
            json.put("uid", Engine.uid);
            json.put("time", System.currentTimeMillis());
            // Subclass fields go into the same object after the common ones, so a subclass using
            // the key app_key, uid or time replaces that value.
            addPrivateFiled(json);

            conn = HttpUtil.openConnection2(Engine.serverAddress() + "/rtc/report.action", "POST");
            HttpUtil.configure(conn, "NRTC-Android", 10000, 30000, null);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            HttpUtil.setBodyLength(conn, 0);
            OutputStream out = conn.getOutputStream();
            // The writer buffers text. Anything written to it must be flushed before raw bytes go
            // to out, or the bytes would land ahead of their headers.
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, "UTF-8"));
            writeField(writer, "event", eventName());
            writeField(writer, "data", json.toString());
            addFilePart(writer, out);
            // The closing delimiter is the boundary with two trailing dashes, which ends the
            // multipart body.
            writer.append("--").append(boundary).append("--").append(LINE_END);
            // Closing the writer flushes the buffered text and closes the request stream before
            // the response code is read.
            writer.close();

            int code = conn.getResponseCode();
            // Codes of 400 and above are read from the error stream. Lower codes are read from the
            // normal input stream.
            String body = HttpUtil.readString(code < 400 ? conn.getInputStream() : conn.getErrorStream());
            return new ZipUtils.Result(code, body);
        } catch (IOException | JSONException e) {
            Trace.error(TAG, eventName() + " report error: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Writes one text part, for example "--<boundary>", the Content-Disposition header with
     * name="event", a plain-text UTF-8 Content-Type header, a blank line, then the value and CRLF.
     * The value is written as is.
     */
    private void writeField(PrintWriter writer, String field, String value) {
        writer.append("--").append(boundary).append(LINE_END)
                .append("Content-Disposition: form-data; name=\"").append(field).append("\"").append(LINE_END)
                .append("Content-Type: text/plain; charset=UTF-8").append(LINE_END)
                .append(LINE_END)
                .append(value).append(LINE_END);
    }

    /**
     * 写入一个文件字段
     */
    protected void writeFile(PrintWriter writer, OutputStream out, String field, String fileName, File file)
            throws IOException {
        // The headers are flushed here so they reach out before the file bytes that follow are
        // written straight to the stream.
        writer.append("--").append(boundary).append(LINE_END)
                .append("Content-Disposition: form-data; name=\"").append(field)
                .append("\"; filename=\"").append(fileName).append("\"").append(LINE_END)
                .append("Content-Type: application/octet-stream").append(LINE_END)
                .append(LINE_END)
                .flush();
        // try-with-resources closes the file even when a read fails. An IOException propagates to
        // post(), which then returns null.
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        out.flush();
        // A CRLF after the raw bytes ends the part, so the next boundary starts on its own line.
        writer.append(LINE_END).flush();
    }

    /**
     * 删除文件或整个目录
     */
    protected void deleteFile(String path) {
        // A null or empty path is ignored.
        if (!TextUtils.isEmpty(path)) {
            delete(new File(path));
        }
    }

    /**
     * Deletes depth first. listFiles() returns null for a plain file, or when the directory can't
     * be listed, so such a path is deleted directly. Each delete result is ignored.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Overriding this to return false skips the POST entirely, and commit() goes straight to
     * dispose().
     */
    protected boolean isCommit() {
        return true;
    }

    /**
     * Only HTTP 200 counts as success, so other 2xx codes are also treated as failures.
     */
    protected boolean checkResult(ZipUtils.Result result) {
        return result != null && result.code == 200;
    }

    /**
     * Runs first on the handler thread, before isCommit() is consulted.
     */
    public abstract void prepare();

    public abstract void addPrivateFiled(JSONObject jsonObject) throws JSONException;

    /**
     * Receives both the text writer and its raw stream so that writeFile() can interleave headers
     * and bytes.
     */
    public abstract void addFilePart(PrintWriter printWriter, OutputStream out) throws IOException;

    /**
     * Called after a successful post, or when isCommit() is false. It is not called after a
     * failure.
     */
    public abstract void dispose();

    /**
     * Used both as the value of the event part and in log messages.
     */
    public abstract String eventName();
}
