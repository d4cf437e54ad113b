/*
 * Sends a Volley request and uses Gson to parse the JSON reply into an instance of the given
 * class. While building the HTTP call, Volley asks this class for the escaped URL, the headers,
 * the content type and the body. It then parses the reply in parseNetworkResponse and passes the
 * bean to deliverResponse. The Authorization header is sent only when a saved token exists. The
 * body is params serialized as a UTF-8 JSON object, or absent when params is null. Caching is
 * switched off for every instance.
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
 * 功能  Volley 请求，用 Gson 把返回的 json 解析为指定的 bean
 * <p/>
 * 请求：GET 不带请求体；POST 时把 params 用 Gson 转为 json 对象作为请求体
 * （Content-Type: application/json; charset=utf-8），params 为 null 时请求体为空。
 * 已登录时请求头带 Authorization: tokenId。
 */
public class GsonRequest<T> extends Request<T> {

    /**
     * Used both to encode the request body and as the fallback charset when a reply's Content-Type
     * names none.
     */
    private static final String PROTOCOL_CHARSET = "utf-8";
    private static final String PROTOCOL_CONTENT_TYPE = "application/json; charset=" + PROTOCOL_CHARSET;

    /**
     * One Gson per request, used for serializing the body and for parsing the reply.
     */
    private final Gson gson = new Gson();
    private final Class<T> clazz;
    /**
     * May be null; getBody then sends no body.
     */
    private final Map<String, ?> params;
    private final Response.Listener<T> listener;

    /**
     * @param method        请求方式 Request.Method
     * @param url           地址
     * @param clazz         返回数据解析成的 bean
     * @param params        请求参数（json 请求体）
     * @param listener      成功回调
     * @param errorListener 失败回调
     */
    public GsonRequest(int method, String url, Class<T> clazz, Map<String, ?> params,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.params = params;
        this.listener = listener;
        // Volley neither stores nor reuses cached replies for this request, so every call goes to
        // the network.
        setShouldCache(false);
    }

    /**
     * GET 请求
     */
    public GsonRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // Passes null params, so getBody returns null and no body is written.
        this(Method.GET, url, clazz, null, listener, errorListener);
    }

    /**
     * 地址中的中文等非 ASCII 字符按 UTF-8 转义
     */
    @Override
    public String getUrl() {
        // Uri.encode keeps the listed characters, so the scheme, slashes, query separators and any
        // existing %-escapes stay as they are. Everything else outside the unreserved set is
        // percent-encoded as UTF-8, for example "张" becomes "%E5%BC%A0" and a space becomes "%20".
        return Uri.encode(super.getUrl(), ":/?&=#%+,;@!$'()*~[]");
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map is built on each call, and Authorization is its only possible entry.
        Map<String, String> headers = new HashMap<>();
        String tokenId = SPUtil.getTokeId();
        // A null or empty token leaves the request without Authorization.
        if (!TextUtils.isEmpty(tokenId)) {
            headers.put("Authorization", tokenId);
        }
        return headers;
    }

    @Override
    public String getBodyContentType() {
        // The declared charset matches the bytes produced by getBody.
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Returning null means Volley writes no request body.
        if (params == null) {
            return null;
        }
        try {
            // Gson writes the map as a JSON object using each value's own type, so a map holding
            // page=1 becomes {"page":1}.
            return gson.toJson(params).getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is required on every Java platform, so this branch is not expected to run; if
            // it did, the request would go out without a body.
            return null;
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the reply's Content-Type header and falls back to UTF-8 when
            // the header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both decoding failures and malformed JSON become a ParseError, which Volley hands to
            // the errorListener instead of the success listener.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // A null listener is allowed; the parsed result is then dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
