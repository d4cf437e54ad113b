/*
 * Uploads a local file on a single dedicated background thread, so uploads run one at a time. It
 * first asks the server for an upload token that names the bucket and object, then posts the file
 * in 128 KiB chunks to that object and reports progress after each accepted chunk. upload queues
 * the work. uploadFile runs it, calls uploadChunks, and turns the outcomes it handles into
 * onSuccess or onFailure on the callback.
 */
package com.netease.nrtc.module.upload;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.netease.nrtc.engine.impl.Engine;
import com.netease.nrtc.upload.model.UploadRequest;
import com.netease.nrtc.upload.model.UploadResponse;
import com.netease.nrtc.upload.model.UploadToken;
import com.netease.nrtc.upload.util.EngineInfo;
import com.netease.nrtc.upload.util.HttpUtil;
import com.netease.nrtc.upload.util.JsonUtil;
import com.netease.nrtc.upload.util.Md5Util;
import com.netease.nrtc.upload.util.MimeUtil;
import com.netease.nrtc.upload.util.TraceLog;
import com.netease.nrtc.upload.util.UploadConfig;
import com.netease.nrtc.upload.util.UrlUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件上传：先申请上传凭证，再按块上传到 {bucket}/{object}
 */
public class FileUploader {
    private static final String TAG = "FileUploader";
    private static final String USER_AGENT = "NRTC-Android";
    private static final String TOKEN_HEADER = "x-nos-token";
    private static final int CHUNK_SIZE = 128 * 1024;
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 30000;

    /**
     * Created lazily by init and shared by all uploads. init's class lock guards its creation.
     */
    private static Handler handler;

    /**
     * 启动上传线程
     */
    public static synchronized void init() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("nrtc_file_upload");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    /**
     * 异步上传文件，结果在上传线程回调
     *
     * @param objectKey 存储地址
     */
    public static void upload(final Object tag, final String filePath, final String objectKey,
                              final UploadCallback callback) {
        // Makes sure the thread exists before posting, so callers need not call init first. File
        // and network work then runs off the caller's thread.
        init();
        handler.post(new Runnable() {
            @Override
            public void run() {
                uploadFile(tag, filePath, objectKey, callback);
            }
        });
    }

    private static void uploadFile(Object tag, String filePath, String objectKey, UploadCallback callback) {
        File file = new File(filePath);
        // A missing path or a directory fails at once with code 404, before any network call.
        if (!file.isFile()) {
            callback.onFailure(tag, 404, "file not found: " + filePath);
            return;
        }
        try {
            String appKey = EngineInfo.getAppKey();
            // A null app key is sent as an empty parameter rather than left out. Uri's builder
            // encodes each value.
            String tokenUrl = Uri.parse(Engine.serverAddress() + "/rtc/uploadToken.action").buildUpon()
                    .appendQueryParameter("appkey", appKey == null ? "" : appKey)
                    .appendQueryParameter("bucket", UploadConfig.getBucket())
                    .appendQueryParameter("obj", objectKey)
                    .build().toString();
            HttpURLConnection tokenConn = HttpUtil.openConnection2(tokenUrl, "GET");
            HttpUtil.configure(tokenConn, USER_AGENT, CONNECT_TIMEOUT, READ_TIMEOUT, null);
            UploadResponse tokenResponse = execute(tokenConn);
            // A non-200 status or a reply without a JSON body ends the upload with that status
            // code, and no chunk is sent.
            if (tokenResponse.getCode() != 200 || tokenResponse.getJson() == null) {
                callback.onFailure(tag, tokenResponse.getCode(), "get upload token failed");
                return;
            }
            UploadToken token = UploadToken.fromJsonString(tokenResponse.getJson().toString());

            Map<String, String> headers = new HashMap<>();
            // The same header map goes on every chunk, so each request carries the token and one
            // MD5 computed once from the file path.
            headers.put(TOKEN_HEADER, token.getToken());
            headers.put("Content-MD5", Md5Util.computeMd5(filePath));
            String contentType = MimeUtil.getMimeType(filePath);
            // Bucket and object key come from the token reply, not from the objectKey argument, so
            // the server decides where the file is stored.
            UploadRequest request = new UploadRequest(token.getBucket(), token.getObjectKey(), token.getToken(),
                    TextUtils.isEmpty(contentType) ? "application/octet-stream" : contentType, headers);
            request.setFilePath(filePath);

            UploadResponse response = uploadChunks(tag, request, file.length(), callback);
            if (response.getCode() != 200) {
                // The failure message is the reply's message field when a JSON body exists, and a
                // fixed text otherwise.
                callback.onFailure(tag, response.getCode(), response.getJson() == null
                        ? "upload failed" : JsonUtil.getString(response.getJson(), "message"));
                return;
            }
            TraceLog.logInfo(TAG, "upload done: " + filePath + " -> " + token.getObjectKey());
            callback.onSuccess(tag, UrlUtil.buildUrl(token));
        } catch (IOException e) {
            TraceLog.logError(TAG, "upload failed: " + filePath, e);
            callback.onFailure(tag, -1, e.toString());
        }
    }

    // each chunk goes to ?offset=<uploaded bytes>&complete=<last chunk>, the reply holds the new offset
    private static UploadResponse uploadChunks(Object tag, UploadRequest request, long total,
                                              UploadCallback callback) throws IOException {
        // Reopens the file from the start and sends it in order. Returns the first reply that
        // fails or the reply to the final chunk. Encoding the object key with "/" allowed keeps a
        // key such as a/b.log as two path segments.
        String objectUrl = Engine.serverAddress() + "/" + Uri.encode(request.getBucket()) + "/"
                + Uri.encode(request.getObjectKey(), "/");
        byte[] buffer = new byte[CHUNK_SIZE];
        long offset = 0;
        try (InputStream in = new FileInputStream(request.getFilePath())) {
            while (true) {
                int len = readChunk(in, buffer);
                // Example with a 300,000-byte file, assuming the server echoes each accepted
                // total: chunks of 131072, 131072 and 37856 bytes go out at offsets 0, 131072 and
                // 262144. Only the third is sent with complete=true, because 262144 + 37856
                // reaches 300000. An empty file sends one empty chunk with complete=true.
                boolean complete = offset + len >= total;
                HttpURLConnection conn = HttpUtil.openConnection2(objectUrl + "?offset=" + offset
                        + "&complete=" + complete + "&version=1.0", "POST");
                HttpUtil.configure(conn, USER_AGENT, CONNECT_TIMEOUT, READ_TIMEOUT, null);
                HttpUtil.addHeaders(conn, request.getHeaders());
                HttpUtil.addHeader(conn, "Content-Type", request.getContentType());
                HttpUtil.setBodyLength(conn, len);
                // Copying exactly len bytes stops the last, shorter chunk from sending stale bytes
                // left in the buffer by the chunk before it.
                HttpUtil.writeBody(conn, Arrays.copyOf(buffer, len));
                UploadResponse response = execute(conn);
                // The loop stops at the first non-200 or non-JSON reply, and uploadFile reports
                // it.
                if (response.getCode() != 200 || response.getJson() == null) {
                    return response;
                }
                // The next request's offset is the value the server reports.
                offset = JsonUtil.getLong(response.getJson(), "offset");
                callback.onProgress(tag, offset, total);
                if (complete) {
                    return response;
                }
            }
        }
    }

    /**
     * Keeps reading until the buffer is full or the stream ends, because a single read may return
     * fewer bytes. So only the final chunk can be short, and 0 means end of file.
     */
    private static int readChunk(InputStream in, byte[] buffer) throws IOException {
        int len = 0;
        while (len < buffer.length) {
            int read = in.read(buffer, len, buffer.length - len);
            if (read == -1) {
                break;
            }
            len += read;
        }
        return len;
    }

    private static UploadResponse execute(HttpURLConnection conn) throws IOException {
        try {
            int code = conn.getResponseCode();
            // For status 400 and above the error stream is read, since getInputStream throws for
            // those codes. The finally block disconnects even when reading fails.
            String body = HttpUtil.readString(code < 400 ? conn.getInputStream() : conn.getErrorStream());
            return new UploadResponse(code, body == null ? null : JsonUtil.parseJson(body), null);
        } finally {
            conn.disconnect();
        }
    }
}
