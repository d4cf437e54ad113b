/*
 * Sends multipart and form POST requests through OkHttp and reports each parsed reply to a
 * caller-supplied OKCallback on the Handler's thread. Each public static entry point first stores
 * an endpoint in the static BASE_URL, usually through setBaseUrl. It then calls a private method
 * on the lazily created singleton, which stores the listener in the static Http.listener, builds a
 * body and passes it to enqueue. Because BASE_URL and the listener are shared static state, each
 * request relies on that order: the URL is set, then the listener, then the request is enqueued.
 * privateOKCallback copies the listener when it is created, so a later request does not redirect
 * an earlier reply.
 */
package com.dalretia.hospital.doctor.net;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dalretia.hospital.doctor.utils.SPUtil;
import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 属性资源：
 * <p/>
 * GSON   (String转任意类型)
 * OKHTTP （http引擎）
 * JSON   (java数据的跨平台交互)
 * 监听，序列化bean
 */
public class Http {
    private final String TAG = "http";
    private static final String PROTOCOL_CHARSET = "utf-8";
    /**
     * Read by buildRequest when the Request is built, so it must be set before the body is
     * enqueued; entry points that do not call setBaseUrl reuse whatever value was stored last.
     */
    public static String BASE_URL = null;//接口地址
    /**
     * Shared instance that getInstance creates on first use and returns on every later call.
     */
    private static Http http;
    /**
     * Used by enqueue for every request; _OKCallRequestBean replaces it with a fresh client before
     * enqueuing.
     */
    OkHttpClient client = new OkHttpClient();
    /**
     * Holds only the most recently enqueued call, because each enqueue overwrites it.
     */
    Call call;
    private int counter = 0;
    private final Gson gson = new Gson();
    /**
     * Keeps the JSON of the last bean sent by _OKCallRequestBean.
     */
    String json;//bean转换后的json字符串
    //网络回调监听接口
    public interface OKCallback {
        /**
         * body is the "data" array or object as a JSON string, and errcode is the server's
         * "errcode". When "data" is neither an array nor an object, body is "error" followed by
         * the whole reply and errcode is -1.
         */
        public void okResponseBody(String body, int errcode);

        /**
         * Called when the transport fails or the reply cannot be parsed as JSON, with the request
         * that failed.
         */
        public void okFailure(Request requ);
    }

    /**
     * Set by each request method just before enqueue so that the new privateOKCallback can copy
     * it; handleMessage reads it at the time a message is handled.
     */
    static OKCallback listener;

    /**
     * Created without an explicit Looper, so it is bound to the Looper of the thread that first
     * initializes this class, and every callback posted through it runs on that thread.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A success message reports the static data and code fields, and a fail message
            // reports the static requ field, through whichever listener is current when the
            // message is handled.
            switch (msg.what) {
                case success:
                    listener.okResponseBody(data, code);
                    break;
                case fail:
                    listener.okFailure(requ);
                    break;
            }
        }
    };

    /**
     * HTTP 请求头类型
     */
    public static enum HEADER_TYPE {
        /**
         * Maps to the same path as GET_CITY_LIST in _getHttpHeader.
         */
        TEST,
        REGISTER,
        LOGIN,
        GET_VERTIFY_CODE,
        FORGOT_UPDATE_PWD,
        UPDATE_USER_INFO,
        GET_USER_INFO,
        GET_COUNTRY_LIST,
        GET_PROVINCE_LIST,
        GET_CITY_LIST,
        GET_XINAQU_LIST,
        GET_XIANGZHEN,
        GET_SCHOLLLIST,
        GET_MAJORLIST,
        GET_CLASSELIST,
        ADD_SCHOOL,
        ADD_MAJOR,
        ADD_CLASS,
        GET_VERIFY,
        UPDATE_VERIFY,
    }

    //私有方法，目的是保证单例
    private Http() {

    }

    // 获取Http对象
    private static Http getInstance() {
        // Creates the instance the first time it is requested; every later call returns that same
        // instance.
        if (http == null) {
            http = new Http();
        }
        return http;
    }

    /**
     * Uses the endpoint chosen by type, for example 5 gives HttpUtils.HTTPS_URL + "/api/photos",
     * and the object argument is not used when the body is built.
     */
    public static void OKCallRequestFile(int type, BaseBean baseBean, int doctorId, HashMap<String, File> imgs, JSONObject object, final OKCallback listener) {
        BASE_URL = setBaseUrl(type);
        getInstance()._OKCallRequestFile(baseBean, doctorId, imgs, object, listener);

    }

    /**
     * 上传签名文件
     *
     * @param baseBean
     * @param doctorId
     * @param imgs
     * @param listener
     */
    public static void OKCallRequestSignFile(int type, BaseBean baseBean, int doctorId, String wholeText, HashMap<String, File> imgs, JSONObject object, final OKCallback listener) {
        // Stores the endpoint before delegating, because buildRequest reads BASE_URL while the
        // body is assembled.
        BASE_URL = setBaseUrl(type);
        getInstance()._OKCallRequestSignFile(baseBean, doctorId, wholeText, imgs, object, listener);

    }

    private void _OKCallRequestFile(BaseBean baseBean, int doctorId, HashMap<String, File> imgs, JSONObject data, OKCallback listener) {
        // Must run before enqueue, because privateOKCallback copies Http.listener when it is
        // constructed.
        Http.listener = listener;
        // The text part carries the doctor id with a ".png" suffix, so doctorId 42 sends "42.png".
        MultipartBuilder builder = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addFormDataPart("imagePathFileName", doctorId + ".png");
        for (Map.Entry<String, File> file : imgs.entrySet()) {
            String key = file.getKey();
            File a_file = file.getValue();
            // Entries with a null File are skipped, so they add no part and cause no error.
            if (a_file == null) {
                continue;
            } else {
                builder.addFormDataPart(key, a_file.getName(),
                        RequestBody.create(MediaType.parse(guessMimeType(a_file.getName())), a_file));
            }
        }
        RequestBody body = builder.build();
        Request request = buildRequest(body);
        enqueue(request);
    }

    private void _OKCallRequestSignFile(BaseBean baseBean, int doctorId, String wholeText, HashMap<String, File> imgs, JSONObject data, OKCallback listener) {
        Http.listener = listener;
        MultipartBuilder builder = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addFormDataPart("imagePathFileName", doctorId + ".png");
        for (Map.Entry<String, File> file : imgs.entrySet()) {
            String key = file.getKey();
            File a_file = file.getValue();
            if (a_file == null) {
                continue;
            } else {
                builder.addFormDataPart(key, a_file.getName(),
                        RequestBody.create(MediaType.parse(guessMimeType(a_file.getName())), a_file));
            }
        }
        // The informationId and customerId parts are added only when wholeText is neither null nor
        // "".
        if (!TextUtils.isEmpty(wholeText)) {
            builder.addFormDataPart("informationId", wholeText);
            builder.addFormDataPart("customerId", doctorId + "");
        }
        RequestBody body = builder.build();
        Request request = buildRequest(body);
        enqueue(request);
    }

    /**
     * Returns a relative path for each constant. All twenty constants are covered, so the null
     * start value is returned only if a new constant is added without a case.
     */
    private String _getHttpHeader(HEADER_TYPE type) {
        String httpHeader = null;
        // A null type throws NullPointerException here, because switching on an enum dereferences
        // it.
        switch (type) {
            case TEST:
                httpHeader = "Region/getCityList";
                break;
            case REGISTER:
                httpHeader = "User/register";
                break;
            case LOGIN:
                httpHeader = "User/login";
                break;
            case GET_VERTIFY_CODE:
                httpHeader = "Sms/send";
                break;
            case FORGOT_UPDATE_PWD:
                httpHeader = "User/forget_password";
                break;
            case UPDATE_USER_INFO:
                httpHeader = "UserInfo/updateInfo";
                break;
            case GET_USER_INFO:
                httpHeader = "UserInfo/getInfo";
                break;
            case GET_COUNTRY_LIST:
                httpHeader = "Region/getCountryList";
                break;
            case GET_PROVINCE_LIST:
                httpHeader = "Region/getProvinceList";
                break;
            case GET_CITY_LIST:
                httpHeader = "Region/getCityList";
                break;
            case GET_XINAQU_LIST:
                httpHeader = "Region/getDistrictList";
                break;
            case GET_XIANGZHEN:
                httpHeader = "Region/getTownList";
                break;
            case GET_SCHOLLLIST:
                httpHeader = "Edu/getSchoolList";
                break;
            case GET_MAJORLIST:
                httpHeader = "Edu/getMajorList";
                break;
            case GET_CLASSELIST:
                httpHeader = "Edu/getClassesList";
                break;
            case ADD_SCHOOL:
                httpHeader = "Edu/addSchool";
                break;
            case ADD_MAJOR:
                httpHeader = "Edu/addMajor";
                break;
            case ADD_CLASS:
                httpHeader = "Edu/addClasses";
                break;
            case GET_VERIFY:
                httpHeader = "Permission/getPermission";
                break;
            case UPDATE_VERIFY:
                httpHeader = "Permission/updatePermission";
                break;
        }
        return httpHeader;
    }

    /**
     * Returns the endpoint for a numeric type; the private version also writes it into BASE_URL.
     */
    public static String setBaseUrl(int type) {

        return getInstance()._setBaseUrl(type);
    }

    /**
     * Gives only the relative path; no method in this class joins it with a base URL.
     */
    public static String getHttpHeader(HEADER_TYPE type) {
        return getInstance()._getHttpHeader(type);

    }

    //不带文件上传的
    public static void OKCallRequestBean(BaseBean bean, String query, final OKCallback listener) {
        // Does not call setBaseUrl, so the request goes to the BASE_URL left by the previous
        // request.
        getInstance()._OKCallRequestBean(bean, query, listener);
    }

    /**
     * @param type     选择接口地址
     * @param bean
     * @param query
     * @param imgs
     * @param listener 回调
     */
    public static void OKCallRequestFile(int type, BaseBean bean, String query, HashMap<String, File> imgs, final OKCallback listener) {
        // Files are sent under their map keys; the query argument is not added to the body.
        BASE_URL = setBaseUrl(type);
        getInstance()._OKCallRequestFile(bean, query, imgs, listener);
    }

    /**
     * @param type     选择接口地址
     * @param bean
     * @param doctorId
     * @param imgs
     * @param title
     * @param listener 回调
     */

    public static void OKCallRequestFileList(int type, BaseBean bean, int doctorId, HashMap<String, List<File>> imgs, String title, String content, final OKCallback listener) {
        // Every file from every list is sent under the single part name "imagePathList", and the
        // map keys are ignored.
        BASE_URL = setBaseUrl(type);
        getInstance()._OKCallRequestFileList(bean, doctorId, imgs, title, content, listener);
    }

    /**
     * 上传身份证
     *
     * @param type
     * @param bean
     * @param imgs
     * @param paramsTex 存放各种参数
     * @param listener
     */
    public static void OKCallRequestUpCard(int type, BaseBean bean, Map<String, ?> paramsTex, Map<String, File> imgs, final OKCallback listener) {
        // Every value in paramsTex must be a String, because _OKCallFileListIDCard casts each
        // value when it adds the form part.
        BASE_URL = setBaseUrl(type);
        getInstance()._OKCallFileListIDCard(bean, paramsTex, imgs, listener);
    }

    /**
     * 上传文件
     *
     * @param type     选择接口地址
     * @param bean
     * @param imgs
     * @param listener 回调
     */

    public static void OKCallRequestFiles(int type, BaseBean bean, HashMap<String, File> imgs, final OKCallback listener) {
        // Sends only the non-null files, each under its map key, with no extra text fields.
        BASE_URL = setBaseUrl(type);
        getInstance()._OKCallRequestFiles(bean, imgs, listener);
    }

    /**
     * @param url      根据 URL 下载
     * @param listener 回调
     */
    public static void OkCallDown(String url, final OKCallback listener) {
        // Uses its own client and the given URL, and does not touch BASE_URL.
        getInstance()._OkCallDown(url, listener);
    }


    /**
     * Types 1 to 7 select an endpoint. Any other number leaves BASE_URL unchanged and returns that
     * previous value, so type 9 after type 3 still yields the student authentication URL.
     */
    private String _setBaseUrl(int type) {
        switch (type) {
            case 1:
                BASE_URL = HttpUtils.HTTPS_URL + "/api/doctors/authentication";
                break;
            case 2:
                BASE_URL = HttpUtils.HTTPS_URL + "/api/doctor/authentications";
                break;
            case 3:
                BASE_URL = HttpUtils.HTTPS_URL + "/api/student/authentication";
                break;
            case 4:
                BASE_URL = HttpUtils.HTTPS_URL + HttpListManager.ChangeWorkBg;
                break;
            case 5:
                BASE_URL = HttpUtils.HTTPS_URL + "/api/photos";
                break;
            case 6:
                BASE_URL = HttpUtils.HTTPS_URL + "/api/doctors/pharmacist";
                break;
            case 7:
                BASE_URL = HttpUtils.HTTPS_URL + HttpListManager.DoctorSign;
                break;

        }
        // The caller assigns this return value to BASE_URL again, which gives the same result as
        // the assignment made inside the switch.
        return BASE_URL;
    }

    private void _OKCallRequestBean(BaseBean bean, String query, OKCallback listener) {
        //将bean对象转成json字符串
        if (bean == null) {
            return;
        }
        // backJson also stores the listener in Http.listener, which must happen before enqueue
        // creates the callback.
        json = backJson(bean, listener);
        // 建立链接
        client = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // The form carries two fields: "data" holds the bean as JSON, and "query" holds the
        // caller's string.
        builder.add("data", json);//第二参数是后台传递的参数
        builder.add("query", query);
        RequestBody body = builder.build();
        // 建立请求
        Request request = buildRequest(body);
        enqueue(request);
    }

    /**
     * 判断bytefile文件的类别
     *
     * @param fileName
     * @return
     */
    private String guessMimeType(String fileName) {
        // Looks up the content type from the file name's extension using the JDK's built-in
        // file-name map.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(fileName);
        // Extensions the map does not know fall back to a generic binary type, so MediaType.parse
        // always gets a non-null string.
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    private void _OKCallRequestFile(BaseBean bean, String query, HashMap<String, File> imgs, OKCallback listener) {
        // The listener is stored before the body is built so that enqueue can hand it to the new
        // callback.
        Http.listener = listener;
        MultipartBuilder builder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        for (Map.Entry<String, File> file : imgs.entrySet()) {
            String key = file.getKey();
            File a_file = file.getValue();
            if (a_file == null) {
                continue;
            } else {
                builder.addFormDataPart(key, a_file.getName(),
                        RequestBody.create(MediaType.parse(guessMimeType(a_file.getName())), a_file));
            }
        }
//        builder添加文件后需要调用build方法才能生成一个requestBody。RequestBody 是 com.squareup.okhttp 下的类

        RequestBody body = builder.build();
        Request request = buildRequest(body);
        enqueue(request);
    }

    /**
     * Files are read from each list in index order, and the text fields follow all file parts.
     */
    private void _OKCallRequestFileList(BaseBean bean, int doctorId, HashMap<String, List<File>> imgs, String title, String content, OKCallback listener) {
        Http.listener = listener;
        MultipartBuilder builder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        for (Map.Entry<String, List<File>> file : imgs.entrySet()) {
            String key = file.getKey();
            List<File> a_file = file.getValue();
            // A null list is skipped; a null element inside a list would throw when its name is
            // read.
            if (a_file == null)
                continue;
            // Every file in every list shares one part name, so the server receives them as
            // repeated parts.
            for (int i = 0; i < a_file.size(); i++) {
                builder.addFormDataPart("imagePathList", a_file.get(i).getName(),
                        RequestBody.create(MediaType.parse(guessMimeType(a_file.get(i).getName())), a_file.get(i)));
            }
        }
        // title and content are added whatever their values; no check is made on them first.
        builder.addFormDataPart("title", title);//第二参数是后台传递的参数
        builder.addFormDataPart("content", content);//第二参数是后台传递的参数
        // customerId and extractionRecordId both carry doctorId, so 7 sends "7" in both parts.
        builder.addFormDataPart("customerId", "" + doctorId);
        builder.addFormDataPart("extractionRecordId", "" + doctorId);


//        builder添加文件后需要调用build方法才能生成一个requestBody。RequestBody 是 com.squareup.okhttp 下的类
        RequestBody body = builder.build();
        Request request = buildRequest(body);
        enqueue(request);
    }


    /**
     * Same file loop as the other multipart methods: null entries are skipped, and each file's
     * part is named by its key.
     */
    private void _OKCallRequestFiles(BaseBean bean, HashMap<String, File> imgs, OKCallback listener) {
        Http.listener = listener;
        MultipartBuilder builder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        for (Map.Entry<String, File> file : imgs.entrySet()) {
            String key = file.getKey();
            File a_file = file.getValue();
            if (a_file == null) {
                continue;
            } else {
                builder.addFormDataPart(key, a_file.getName(),
                        RequestBody.create(MediaType.parse(guessMimeType(a_file.getName())), a_file));
            }
        }
//        builder添加文件后需要调用build方法才能生成一个requestBody。RequestBody 是 com.squareup.okhttp 下的类

        RequestBody body = builder.build();

        Request request = buildRequest(body);
        enqueue(request);
    }

    /**
     * Adds file parts first and text parameters after them, so the text parts come last in the
     * multipart body.
     */
    private void _OKCallFileListIDCard(BaseBean bean, Map<String, ?> paramsTex, Map<String, File> imgs, OKCallback listener) {
        Http.listener = listener;
        MultipartBuilder builder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        for (Map.Entry<String, File> file : imgs.entrySet()) {
            String key = file.getKey();
            File a_file = file.getValue();
            if (a_file == null) {
                continue;
            } else {
                builder.addFormDataPart(key, a_file.getName(),
                        RequestBody.create(MediaType.parse(guessMimeType(a_file.getName())), a_file));
            }
        }
        //添加特有参数
        for (Map.Entry<String, ?> param : paramsTex.entrySet()) {
            // A non-String value makes this cast throw ClassCastException before anything is
            // enqueued.
            builder.addFormDataPart(param.getKey(), (String) param.getValue());
        }
//        builder添加文件后需要调用build方法才能生成一个requestBody。RequestBody 是 com.squareup.okhttp 下的类
        RequestBody body = builder.build();
        Request request = buildRequest(body);
        enqueue(request);
    }


    /**
     * Uses a local client rather than the shared field and does not pass through buildRequest, so
     * no Authorization header is added.
     */
    private void _OkCallDown(String url, OKCallback listener) {
        Http.listener = listener;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        // A failure is reported through the static Handler message path rather than through
        // privateOKCallback.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // handleMessage turns this into listener.okFailure(requ), where requ is the last
                // request stored by privateOKCallback.onFailure.
                handler.sendEmptyMessage(fail);
            }

            @Override
            public void onResponse(final Response response) throws IOException {

            }
        });
    }


    /**
     * RequestBody 转 JSON
     *
     * @param bean     内容
     * @param listener 回调
     */
    private String backJson(BaseBean bean, OKCallback listener) {

        // Stores the listener as a side effect; _OKCallRequestBean relies on this happening before
        // enqueue.
        Http.listener = listener;
        String json = new Gson().toJson(bean);
        return json;
    }

    private Request buildRequest(RequestBody body) {
        // Every request built here posts to the current BASE_URL and carries the token from SPUtil
        // as its Authorization header.
        return new Request.Builder()
                .url(BASE_URL)
                .addHeader("Content-Type", "multipart/form-data")
                .addHeader("Authorization", SPUtil.getTokeId())
                .post(body)
                .build();
    }

    /**
     * Each call gets its own privateOKCallback, which fixes that call's listener at this moment.
     */
    private void enqueue(Request request) {
        call = client.newCall(request);
        call.enqueue(new privateOKCallback());
    }

    /**
     * Written by privateOKCallback.onFailure and read by handleMessage for fail messages.
     */
    static Request requ;
    static String data;
    static JSONObject jsonObject;
    /**
     * Public static status field that handleMessage reports for success messages.
     */
    public static int code;

    /**
     * Message codes that handleMessage switches on.
     */
    static final int success = 1;
    static final int fail = 2;

    /**
     * Parses each reply on OkHttp's callback thread and posts the outcome to the Handler's thread,
     * so listener methods never run on the network thread.
     */
    private class privateOKCallback implements Callback {
        /**
         * Copied once when the callback is created, so later changes to Http.listener do not
         * affect this call.
         */
        private final OKCallback listener = Http.listener;

        @Override
        public void onFailure(final Request request, IOException e) {
            // Also stored in the static field so that the Handler's fail message has a request to
            // report.
            requ = request;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.okFailure(request);
                }
            });
        }

        @Override
        public void onResponse(final Response response) throws IOException {
            String data;
            int code;
            JSONObject jsonObject;
            try {
                // The whole body is read into memory as a single string before any parsing starts.
                String s = response.body().string();//json字符串
                jsonObject = new JSONObject(s);
                // A missing or non-integer "errcode" throws JSONException and sends the reply to
                // okFailure.
                code = jsonObject.getInt("errcode"); //errcode和errmsg 是固定返回值
                // The value is discarded, but a missing "errmsg" still throws and sends the reply
                // to okFailure.
                jsonObject.getString("errmsg");
                try {
                    // An array is tried first: {"errcode":0,"errmsg":"ok","data":[1]} gives body
                    // "[1]" and errcode 0.
                    data = jsonObject.getJSONArray("data").toString();
                } catch (Exception e) {
                    try {
                        // Reached when "data" is not an array; an object such as {"id":3} is
                        // passed on as its JSON text.
                        data = jsonObject.getJSONObject("data").toString();
                    } catch (Exception e2) {
                        // A missing "data" or a plain value such as "x" gives the "error" prefix
                        // followed by the full reply, with code forced to -1.
                        data = "error" + jsonObject.toString();
                        code = -1;
                    }
                }
            } catch (JSONException e) {
                // A body that is not JSON ends here, and the listener gets the request taken from
                // the response.
                e.printStackTrace();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.okFailure(response.request());
                    }
                });
                return;
            }
            // Copied to final locals so that the posted Runnable can capture them.
            final String body = data;
            final int errcode = code;
            // The success callback is delivered on the Handler's thread, not on the network
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.okResponseBody(body, errcode);
                }
            });
        }
    }
}
