/*
 * Stores an upload credential as a JSON string and restores it. toJsonString goes through
 * toJsonObject. fromJsonString goes through JsonUtil.parseJson and then fromJsonObject. objectKey,
 * expireTime and fileExpire use the keys "obj", "expire" and "file_expire". scene and fileExpire
 * have no accessors here and survive only through this round trip.
 */
package com.netease.nrtc.upload.model;

import org.json.JSONObject;

import com.netease.nrtc.upload.util.JsonUtil;

/**
 * 上传凭证
 */
public class UploadToken {
    /**
     * 存储地址
     */
    private String objectKey;
    /**
     * 上传凭证
     */
    private String token;
    /**
     * 上传Bucket
     */
    private String bucket;
    /**
     * 上传凭证过期时间
     */
    private int expireTime;
    /**
     * 存储场景
     */
    private String scene;
    /**
     * 文件过期时间
     */
    private long fileExpire;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    /**
     * uploadToken must be non-null: toJsonObject returns null for it, and calling toString on that
     * null throws NullPointerException.
     */
    public static String toJsonString(UploadToken uploadToken) {
        JSONObject jsonObject = toJsonObject(uploadToken);
        return jsonObject.toString();
    }

    /**
     * Malformed text yields null, because parseJson returns null and fromJsonObject passes it
     * through; missing keys come back as null strings and 0 numbers.
     */
    public static UploadToken fromJsonString(String data) {
        JSONObject jsonObject = JsonUtil.parseJson(data);
        return fromJsonObject(jsonObject);
    }

    private static JSONObject toJsonObject(UploadToken uploadToken) {
        if (uploadToken == null) {
            return null;
        }
        JSONObject jsonToken = new JSONObject();
        // A null string field is left out of the JSON rather than written, since JSONObject.put
        // removes the key when the value is null.
        JsonUtil.putString(jsonToken, "bucket", uploadToken.bucket);
        JsonUtil.putString(jsonToken, "token", uploadToken.token);
        JsonUtil.putString(jsonToken, "obj", uploadToken.objectKey);
        JsonUtil.putInt(jsonToken, "expire", uploadToken.expireTime);
        JsonUtil.putString(jsonToken, "scene", uploadToken.scene);
        JsonUtil.putLong(jsonToken, "file_expire", uploadToken.fileExpire);

        return jsonToken;
    }

    private static UploadToken fromJsonObject(JSONObject jsonToken) {
        if (jsonToken == null) {
            return null;
        }
        UploadToken uploadToken = new UploadToken();
        uploadToken.bucket = JsonUtil.getString(jsonToken, "bucket");
        uploadToken.token = JsonUtil.getString(jsonToken, "token");
        uploadToken.objectKey = JsonUtil.getString(jsonToken, "obj");
        uploadToken.expireTime = JsonUtil.getInt(jsonToken, "expire");
        uploadToken.scene = JsonUtil.getString(jsonToken, "scene");
        uploadToken.fileExpire = JsonUtil.getLong(jsonToken, "file_expire");

        return uploadToken;
    }
}
