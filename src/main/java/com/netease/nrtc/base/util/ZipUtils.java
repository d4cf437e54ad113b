/*
 * Performs a blocking HTTP GET with ten-second connect and read timeouts and returns the status
 * code with the body decoded as UTF-8. httpGet drives the request and read drains and closes the
 * stream. The connection is disconnected on every path.
 */
package com.netease.nrtc.base.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ZipUtils {

    public static class Response {
        public int code;
        public String message;
    }

    /**
     * 发送GET请求
     *
     * @return 状态码和返回内容，网络异常时为null
     */
    public static Response httpGet(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setUseCaches(false);
            Response response = new Response();
            response.code = conn.getResponseCode();
            // For status 400 and above the body is on the error stream, because getInputStream
            // throws for those codes. When there is no stream, the status line's reason text is
            // used instead.
            InputStream in = response.code < 400 ? conn.getInputStream() : conn.getErrorStream();
            response.message = in == null ? conn.getResponseMessage() : read(in);
            return response;
        } catch (IOException e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
