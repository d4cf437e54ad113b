// Stand-in for the hospital's backend: an in-memory HTTP server (JDK com.sun.net.httpserver) on a loopback port.
package com.dalretia.hospital.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The backend the app reaches through the {@code doctor.server} setting. Every answer is made from the request and
 * the records in {@link #db}: the reference data and the first records come from data.json beside this class,
 * and what the app creates, changes or uploads is kept in memory until {@link #reset()}.
 * Answers have the shape of the app's beans: {errcode, errmsg, result}; errcode 20003 means the sign-in expired.
 * The pages of the hospital's site that the app opens are plain HTML made from "pages".
 */
public class BackendServer {

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static BackendServer running;

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    public JsonObject db;

    /** Starts the server once per JVM on a free loopback port and points the app's setting at it. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                running = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("doctor.server", running.address());
        }
        running.reset();
        return running;
    }

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        route("GET", "/upload/", call -> files.get(call.path));
        route("GET", "/", this::page);
        AuthApi.register(this);
        ChatApi.register(this);
        ProfileApi.register(this);
        WorkbenchApi.register(this);
        WalletApi.register(this);
        PrescriptionApi.register(this);
        HomepageApi.register(this);
        PatientApi.register(this);
        ArticleApi.register(this);
        OrderApi.register(this);
        ToolApi.register(this);
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Back to the records of data.json; uploads are forgotten. */
    public synchronized void reset() {
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        files.clear();
    }

    /** A handler for the paths that start with prefix; the longest prefix wins. */
    public void route(String method, String prefix, Handler handler) {
        routes.put(method + " " + prefix, handler);
    }

    /** Keeps an uploaded file and gives the path it is served back under. */
    public String store(String name, byte[] data) {
        String path = "/upload/" + files.size() + "_" + name;
        files.put(path, data);
        return path;
    }

    /** A page of the hospital's site that the app shows in a web view: "pages" holds its title and text by path. */
    private String page(Call call) {
        JsonObject page = find("pages", "path", call.path);
        if (page == null) {
            return null;
        }
        String title = page.get("title").getAsString();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + page.get("text").getAsString() + "</p></body></html>";
    }

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    public JsonObject find(String table, String field, Object value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    public List<JsonObject> filter(String table, String field, Object value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || (o.has(field) && o.get(field).getAsString().equals(String.valueOf(value)))) {
                list.add(o);
            }
        }
        return list;
    }

    public int nextId(String table, String field) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field)) {
                max = Math.max(max, o.get(field).getAsInt());
            }
        }
        return max + 1;
    }

    public static JsonObject ok(Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", 0);
        o.addProperty("errmsg", "成功");
        o.add("result", new Gson().toJsonTree(result));
        return o;
    }

    public static JsonObject fail(int errcode, String errmsg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", errcode);
        o.addProperty("errmsg", errmsg);
        return o;
    }

    /** The answer for a request whose sign-in is missing or expired. */
    public static JsonObject expired() {
        return fail(20003, "用户失效，请重新登录");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Call call = new Call(this, ex);
            Handler handler = null;
            String best = "";
            for (Map.Entry<String, Handler> r : routes.entrySet()) {
                String[] key = r.getKey().split(" ", 2);
                if (key[0].equals(call.method) && call.path.startsWith(key[1]) && key[1].length() > best.length()) {
                    best = key[1];
                    handler = r.getValue();
                }
            }
            Object answer = null;
            if (handler != null) {
                call.rest = call.path.substring(best.length());
                synchronized (this) {
                    answer = handler.handle(call);
                }
            }
            if (answer == null) {
                reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof byte[]) {
                reply(ex, 200, "application/octet-stream", (byte[]) answer);
            } else if (answer instanceof String) {
                reply(ex, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                reply(ex, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: its path, its parameters from the query, a form, a JSON or a multipart body, and its files. */
    public static class Call {
        public final String method;
        public final String path;
        public String rest;
        public final JsonObject params = new JsonObject();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public final String token;
        private final BackendServer server;

        Call(BackendServer server, HttpExchange ex) throws IOException {
            this.server = server;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            token = ex.getRequestHeaders().getFirst("Authorization");
            readForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.startsWith("multipart/form-data")) {
                readMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
            } else if (!text.isEmpty()) {
                readForm(text);
            }
        }

        /** A parameter of the query or the body; null when absent. */
        public String param(String name) {
            JsonElement e = params.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int intParam(String name, int fallback) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The path segments after the route's prefix. */
        public String[] segments() {
            return rest.isEmpty() ? new String[0] : rest.replaceAll("^/|/$", "").split("/");
        }

        /** The signed-in doctor whose token the request carries, or null. */
        public JsonObject doctor() {
            return token == null ? null : server.find("doctors", "tokenId", token);
        }

        private void readForm(String query) throws IOException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void readMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                String name = between(head, "name=\"");
                String fileName = between(head, "filename=\"");
                if (fileName != null) {
                    files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                    fileNames.put(name, fileName);
                } else if (name != null) {
                    params.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String between(String text, String start) {
            int i = text.indexOf(start);
            return i < 0 ? null : text.substring(i + start.length(), text.indexOf('"', i + start.length()));
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
