/*
 * Wraps HttpURLConnection setup and I/O. openConnection2 sets the method, and configure reads it
 * to decide on output, so the method must be set first. configure, setBodyLength and addHeaders
 * must all run before writeBody. getOutputStream connects, and after that the connection rejects
 * new request properties and streaming modes. readString then drains and closes a response stream.
 */
package com.netease.nrtc.upload.util;

import android.text.TextUtils;

import com.netease.nrtc.core.upload.ssl.SslTrustManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

public class HttpUtil {

    /**
     * 是否为Https请求
     * @param conn 链接对象
     * @return Https链接为true，否则为false
     */
    public static boolean isHttps(final HttpURLConnection conn) {
        return conn != null && conn instanceof HttpsURLConnection;
    }

    /**
     * 打开连接
     * @param url 链接
     * @param method 方法名，GET，POST
     * @return HttpURLConnection
     */
    public static  HttpURLConnection openConnection2(String url, String method) throws IOException {
        // openConnection only creates the object and sends nothing yet. A malformed URL throws
        // MalformedURLException and an unknown method throws ProtocolException; both are
        // IOExceptions.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        return conn;

    }

    /**
     * 配置链接参数
     * @param conn HttpURLConnection
     * @param ua User-Agent，用户代理
     * @param connectTime 连接超时时间
     * @param readTimeout 读取超时时间
     * @param host Host
     */
    public static  void configure(final HttpURLConnection conn, String ua, int connectTime, int readTimeout, String host) {
        conn.setRequestProperty("User-Agent", ua);
        conn.setReadTimeout(readTimeout);
        conn.setConnectTimeout(connectTime);
        conn.setUseCaches(false);
        // Output is enabled only for POST, so a connection left at the default GET cannot send a
        // body through writeBody.
        if ("POST".equals(conn.getRequestMethod())) {
            conn.setDoOutput(true);
            conn.setDoInput(true);
        }
        setupSsl(conn, host);
    }

    /**
     * 设置发送内容的总长度
     * @param conn HttpURLConnection
     * @param length 总长度
     */
    public static  void setBodyLength(final HttpURLConnection conn, int length) {
        if ("POST".equals(conn.getRequestMethod())) {
            // A positive length sends Content-Length, and the body must match it exactly: 4096
            // means exactly 4096 bytes. A length of 0 or less switches to chunked transfer, where
            // argument 0 means the default chunk size. Non-POST requests are left untouched.
            if (length > 0) {
                conn.setFixedLengthStreamingMode(length);
            } else {
                conn.setChunkedStreamingMode(0);
            }
        }
    }

    /**
     * 配置Https链接
     * @param conn 链接对象
     * @param host Host,用于校正SSL
     */
    private static  void setupSsl(HttpURLConnection conn, final String host) {
        if (conn != null && conn instanceof HttpsURLConnection) {
            HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
            try {

                SSLContext context = SSLContext.getInstance("TLS");
                // Replaces the default socket factory with a TLS context built from
                // SslTrustManager.
                context.init(null, new TrustManager[]{new SslTrustManager(null)}, null);
                httpsConn.setSSLSocketFactory(context.getSocketFactory());
                HostnameVerifier hostnameVerifier;
                // With a host given, the certificate is checked against that name instead of the
                // URL's host, for example when the URL uses an IP address but the certificate
                // names the domain. Otherwise the default verifier checks the connection's own
                // hostname.
                if (!TextUtils.isEmpty(host)) {
                    hostnameVerifier = new HostnameVerifier() {
                        @Override
                        public boolean verify(String hoseName, SSLSession sslSession) {
                            // 证书始终按指定的Host校验
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSession);
                        }
                    };
                } else {
                    hostnameVerifier = new HostnameVerifier() {
                        @Override
                        public boolean verify(String hoseName, SSLSession sslSession) {
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hoseName, sslSession);
                        }
                    };
                }
                httpsConn.setHostnameVerifier(hostnameVerifier);
            } catch (Exception e) {
                // A failure is only printed, and any setting applied before it stays on the
                // connection.
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加请求头
     *
     * @param conn  连接对象
     * @param key   请求头key
     * @param value 请求头value
     */
    public static  void addHeader(final HttpURLConnection conn, String key, String value) {
        // Entries with an empty or null key or value are skipped; addRequestProperty appends, so a
        // repeated key adds a second value rather than replacing the first.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            conn.addRequestProperty(key, value);
        }
    }

    /**
     * 添加请求头，可批量
     * @param conn 链接对象
     * @param headers 请求头Map
     */
    public static  void addHeaders(final HttpURLConnection conn, Map<String, String> headers) {
        if (headers != null && !headers.isEmpty()) {
            Set<String> sets = headers.keySet();
            for (String key : sets) {
                addHeader(conn, key, headers.get(key));
            }
        }
    }

    /**
     * 写数据到服务端
     * @param conn 链接对象
     * @param requestData 请求对象
     */
    public static  void writeBody(final HttpURLConnection conn, byte[] requestData) throws IOException {
        OutputStream os = conn.getOutputStream();
        DataOutputStream osw = new DataOutputStream(os);
        try {
            osw.write(requestData);
            os.flush();
        } finally {
            // Closing the DataOutputStream also closes the connection's output stream, even when
            // the write throws; requestData must be non-null.
            closeOutputStream(osw);
        }
    }

    /**
     * 读取返回数据，转为String
     * @param in InputStream
     * @return String
     */
    public static  String readString(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            // The whole body is collected before decoding, so a UTF-8 character split across two
            // 1024-byte reads still decodes intact. An empty stream gives "". The input stream is
            // closed even when reading throws.
            return new String(bos.toByteArray(), "UTF-8");
        } finally {
            closeInputStream(in);
            closeOutputStream(bos);
        }
    }

    /**
     * 关闭输入流
     * @param in InputStream
     */
    public static  void closeInputStream(InputStream in) {
        if (in == null) {
            return;
        }
        try {
            // An IOException on close is printed, not thrown, and a null stream is ignored;
            // closeOutputStream does the same.
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭输出流
     * @param out OutputStream
     */
    public static  void closeOutputStream(OutputStream out) {
        if (out == null) {
            return;
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
