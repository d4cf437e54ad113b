// Stand-in for the servers the NRTC fragment calls (upload token, chunked object upload and download, SDK log report,
// event report): JDK HttpServer on a loopback port, everything kept in memory. Point the system property nrtc.server
// at address() before use.
package com.netease.nrtc.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class NrtcServer {

    /**
     * One multipart field of a report: a value, or a file with its name.
     */
    public static final class Part {
        public final String fileName;
        public final byte[] content;

        Part(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }

        public String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    private final HttpServer server;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, ByteArrayOutputStream> partialObjects = new HashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final List<Map<String, String>> logReports = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, Part>> reports = Collections.synchronizedList(new ArrayList<>());

    private NrtcServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts on a free loopback port.
     */
    public static NrtcServer start() throws IOException {
        return new NrtcServer();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * A completely uploaded object, or null.
     */
    public byte[] object(String bucket, String objectKey) {
        return objects.get(bucket + "/" + objectKey);
    }

    /**
     * The query parameters of each accepted /rtc/uploadSdkLog.action call.
     */
    public List<Map<String, String>> logReports() {
        synchronized (logReports) {
            return new ArrayList<>(logReports);
        }
    }

    /**
     * The fields of each accepted /rtc/report.action post ("event", "data" and any files).
     */
    public List<Map<String, Part>> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            byte[] body = readAll(exchange.getRequestBody());
            if (path.equals("/rtc/uploadToken.action") && method.equals("GET")) {
                issueToken(exchange, query);
            } else if (path.equals("/rtc/uploadSdkLog.action") && method.equals("GET")) {
                acceptLogReport(exchange, query);
            } else if (path.equals("/rtc/report.action") && method.equals("POST")) {
                acceptReport(exchange, body);
            } else if (path.indexOf('/', 1) > 1 && method.equals("POST")) {
                acceptChunk(exchange, path.substring(1), query, body);
            } else if (path.indexOf('/', 1) > 1 && method.equals("GET")) {
                byte[] object = objects.get(path.substring(1));
                if (object == null) {
                    reply(exchange, 404, "{\"code\":404,\"message\":\"no such object\"}");
                } else {
                    send(exchange, 200, "application/octet-stream", object);
                }
            } else {
                reply(exchange, 404, "{\"code\":404,\"message\":\"not found\"}");
            }
        } finally {
            exchange.close();
        }
    }

    private void issueToken(HttpExchange exchange, Map<String, String> query) throws IOException {
        String missing = firstMissing(query, "appkey", "bucket", "obj");
        if (missing != null) {
            reply(exchange, 400, "{\"code\":400,\"message\":\"missing " + missing + "\"}");
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(query.get("bucket") + "/" + query.get("obj"), token);
        reply(exchange, 200, "{\"bucket\":" + quote(query.get("bucket")) + ",\"obj\":" + quote(query.get("obj"))
                + ",\"token\":" + quote(token) + ",\"expire\":3600,\"scene\":\"nrtc\",\"file_expire\":0}");
    }

    // POST /<bucket>/<object>?offset=<n>&complete=<bool>: appends the body when the token and offset match
    private void acceptChunk(HttpExchange exchange, String key, Map<String, String> query, byte[] body)
            throws IOException {
        String token = tokens.get(key);
        if (token == null || !token.equals(exchange.getRequestHeaders().getFirst("x-nos-token"))) {
            reply(exchange, 403, "{\"code\":403,\"message\":\"invalid token\"}");
            return;
        }
        synchronized (partialObjects) {
            ByteArrayOutputStream partial = partialObjects.computeIfAbsent(key, k -> new ByteArrayOutputStream());
            long offset = parseLong(query.get("offset"), -1);
            if (offset != partial.size()) {
                reply(exchange, 400, "{\"code\":400,\"message\":\"offset mismatch\",\"offset\":" + partial.size() + "}");
                return;
            }
            partial.write(body);
            if ("true".equals(query.get("complete"))) {
                byte[] content = partial.toByteArray();
                String md5 = exchange.getRequestHeaders().getFirst("Content-MD5");
                partialObjects.remove(key);
                if (md5 != null && !md5.equalsIgnoreCase(md5Hex(content))) {
                    reply(exchange, 400, "{\"code\":400,\"message\":\"md5 mismatch\"}");
                    return;
                }
                objects.put(key, content);
                tokens.remove(key);
            }
            reply(exchange, 200, "{\"offset\":" + (offset + body.length) + ",\"context\":" + quote(key) + "}");
        }
    }

    private void acceptLogReport(HttpExchange exchange, Map<String, String> query) throws IOException {
        String missing = firstMissing(query, "cid", "uid", "appkey", "sdkLogUrl", "deviceid");
        if (missing != null) {
            reply(exchange, 400, "{\"code\":400,\"message\":\"missing " + missing + "\"}");
            return;
        }
        String prefix = address() + "/";
        String url = query.get("sdkLogUrl");
        if (!url.startsWith(prefix) || !objects.containsKey(url.substring(prefix.length()))) {
            reply(exchange, 404, "{\"code\":404,\"message\":\"log file not uploaded\"}");
            return;
        }
        logReports.add(query);
        reply(exchange, 200, "{\"code\":200,\"message\":\"ok\"}");
    }

    private void acceptReport(HttpExchange exchange, byte[] body) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            reply(exchange, 400, "{\"code\":400,\"message\":\"multipart expected\"}");
            return;
        }
        Map<String, Part> parts = parseMultipart(body, contentType.substring(at + "boundary=".length()));
        Part event = parts.get("event");
        Part data = parts.get("data");
        if (event == null || data == null || !data.text().trim().startsWith("{")
                || !data.text().contains(quote(event.text()) + ":")) {
            reply(exchange, 400, "{\"code\":400,\"message\":\"event and its data expected\"}");
            return;
        }
        reports.add(parts);
        reply(exchange, 200, "{\"code\":200}");
    }

    private static Map<String, Part> parseMultipart(byte[] body, String boundary) {
        Map<String, Part> parts = new LinkedHashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0 || headersStart > body.length) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            String name = headerParam(headers, "name");
            byte[] content = new byte[Math.max(0, next - 2 - (headersEnd + 4))];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            if (name != null) {
                parts.put(name, new Part(headerParam(headers, "filename"), content));
            }
            start = next;
        }
        return parts;
    }

    private static String headerParam(String headers, String param) {
        String marker = " " + param + "=\"";
        int at = headers.indexOf(marker);
        if (at < 0) {
            marker = ";" + param + "=\"";
            at = headers.indexOf(marker);
        }
        if (at < 0) {
            return null;
        }
        int from = at + marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String firstMissing(Map<String, String> query, String... names) {
        for (String name : names) {
            String value = query.get(name);
            if (value == null || value.isEmpty()) {
                return name;
            }
        }
        return null;
    }

    private static long parseLong(String value, long fallback) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String md5Hex(byte[] content) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String quote(String value) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, String json) throws IOException {
        send(exchange, code, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
