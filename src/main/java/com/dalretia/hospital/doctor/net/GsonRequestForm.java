/*
 * Posts a form and uses Gson to parse the JSON reply into the given class. This class overrides no
 * body method, so Volley builds the body from getParams, URL-encoding each key and value with its
 * default params encoding. URL escaping, the Authorization header, reply parsing and delivery work
 * the same way as in GsonRequest. Caching is switched off for every instance.
 */
package com.dalretia.hospital.doctor.net;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能  Volley 表单请求，用 Gson 把返回的 json 解析为指定的 bean
 * <p/>
 * 请求：POST，请求体为表单（Content-Type: application/x-www-form-urlencoded; charset=UTF-8），
 * 每个参数的值为 String.valueOf(value)（null 为空字符串；List 为它的 toString()，如 [a, b]）。
 * 已登录时请求头带 Authorization: tokenId。
 */
public class GsonRequestForm<T> extends Request<T> {

    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Map<String, ?> params;
    private final Response.Listener<T> listener;

    /**
     * @param url           地址
     * @param params        表单参数
     * @param clazz         返回数据解析成的 bean
     * @param listener      成功回调
     * @param errorListener 失败回调
     */
    public GsonRequestForm(String url, Map<String, ?> params, Class<T> clazz,
                           Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The method is always POST, because the body is always a form.
        super(Method.POST, url, errorListener);
        this.clazz = clazz;
        this.params = params;
        this.listener = listener;
        // No cached reply is stored or reused.
        setShouldCache(false);
    }

    /**
     * 地址中的中文等非 ASCII 字符按 UTF-8 转义
     */
    @Override
    public String getUrl() {
        // Keeps URL structure characters and existing %-escapes, and percent-encodes other
        // characters such as Chinese text as UTF-8.
        return Uri.encode(super.getUrl(), ":/?&=#%+,;@!$'()*~[]");
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        String tokenId = SPUtil.getTokeId();
        // Authorization is added only when SPUtil returns a non-empty token.
        if (!TextUtils.isEmpty(tokenId)) {
            headers.put("Authorization", tokenId);
        }
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley calls this while building the body. A null params gives an empty map, so an empty
        // form is posted.
        Map<String, String> form = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                // Null values become empty strings so that none is sent as the text "null". Other
                // values go through String.valueOf, so 3 becomes "3" and true becomes "true".
                form.put(entry.getKey(), value == null ? "" : String.valueOf(value));
            }
        }
        return form;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset is taken from the reply's Content-Type and falls back to UTF-8.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Decoding and JSON syntax failures both reach the errorListener as a ParseError.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Without a listener the parsed result is discarded.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
