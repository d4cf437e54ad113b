/*
 * Reads and writes the logged-in doctor's data in a SharedPreferences file named "user" and device
 * settings in one named "setting", both opened from the application object on each call. Saves use
 * apply, so they are written in the background while later reads in the same process already see
 * them. isLogin treats the user as logged in only when a positive customerId and a non-empty
 * tokenId are both stored. clearUser wipes the whole user file, including the messaging and QR
 * entries, but leaves the settings untouched.
 */
package com.dalretia.hospital.doctor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalretia.hospital.doctor.base.DoctorApplication;

/**
 * 功能  保存登录的用户信息（SharedPreferences）
 */
public class SPUtil {

    //登录用户
    private static final String USER = "user";
    //本机设置
    private static final String SETTING = "setting";

    /**
     * Depends on DoctorApplication.getApplication() returning the application context whenever any
     * method here runs.
     */
    private static SharedPreferences user() {
        return DoctorApplication.getApplication().getSharedPreferences(USER, Context.MODE_PRIVATE);
    }

    private static SharedPreferences setting() {
        return DoctorApplication.getApplication().getSharedPreferences(SETTING, Context.MODE_PRIVATE);
    }

    /**
     * 保存登录信息
     */
    public static void saveUserId(int customerId, String passWord, String phoneNumber, String tokenId) {
        // All four login values go into one edit, so they are stored together.
        user().edit()
                .putInt("customerId", customerId)
                .putString("passWord", passWord)
                .putString("phoneNumber", phoneNumber)
                .putString("tokenId", tokenId)
                .apply();
    }

    public static int getUserId() {
        // 0 is returned when nothing is stored, and isLogin treats it as logged out.
        return user().getInt("customerId", 0);
    }

    public static String getTokeId() {
        return user().getString("tokenId", "");
    }

    /**
     * 是否已登录
     */
    public static boolean isLogin() {
        return getUserId() > 0 && !TextUtils.isEmpty(getTokeId());
    }

    /**
     * 退出登录，清除用户信息
     */
    public static void clearUser() {
        user().edit().clear().apply();
    }

    /**
     * 修改后的密码
     */
    public static void savePw(String passWord) {
        // Also overwrites qrPassword, so the QR login password follows the changed password.
        user().edit().putString("passWord", passWord).putString("qrPassword", passWord).apply();
    }

    /**
     * 云信账号和 token
     */
    public static void saveYunXin(String yunxinId, String yunxinToken) {
        user().edit().putString("yunxinId", yunxinId).putString("yunxinToken", yunxinToken).apply();
    }

    public static String getUserAccount() {
        return user().getString("yunxinId", "");
    }

    public static String getYunXinToken() {
        return user().getString("yunxinToken", "");
    }

    /**
     * 扫码登录电脑端用的账号、密码
     */
    public static void saveQrInfo(String phoneNumber, String passWord) {
        user().edit().putString("qrPhoneNumber", phoneNumber).putString("qrPassword", passWord).apply();
    }

    public static String getQrPhoneNumber() {
        return user().getString("qrPhoneNumber", "");
    }

    public static String getQrPassword() {
        return user().getString("qrPassword", "");
    }

    /**
     * 用户类型
     */
    public static void saveType(int type) {
        user().edit().putInt("type", type).apply();
    }

    /**
     * 认证状态 DataCommon.NoIdentity ...
     */
    public static void saveIdentity(int identity) {
        user().edit().putInt("identity", identity).apply();
    }

    public static int getIdentity() {
        return user().getInt("identity", 0);
    }

    /**
     * 职称
     */
    public static void saveTitle(String title) {
        user().edit().putString("title", title).apply();
    }

    public static String getDoctorTitle() {
        return user().getString("title", "");
    }

    /**
     * 医生 id
     */
    public static void saveDId(int doctorId) {
        user().edit().putInt("doctorId", doctorId).apply();
    }

    public static int getDId() {
        return user().getInt("doctorId", 0);
    }

    public static int getDoctorId() {
        // Reads the same doctorId key as getDId.
        return getDId();
    }

    /**
     * 是否开通处方权限
     */
    public static void saveOpenDrug(boolean drugs) {
        user().edit().putBoolean("drugs", drugs).apply();
    }

    /**
     * 名字
     */
    public static void saveName(String name) {
        user().edit().putString("name", name).apply();
    }

    public static String getName() {
        return user().getString("name", "");
    }

    /**
     * 当前聊天的患者云信账号
     */
    public static void savePatientYunXinId(String patientYunXinId) {
        user().edit().putString("patientYunXinId", patientYunXinId).apply();
    }

    /**
     * 设置开关（1 关闭）
     */
    public static void saveHw(int hw) {
        // Kept in the setting file, so clearUser does not reset it; reads give 0 until saved.
        setting().edit().putInt("hw", hw).apply();
    }

    public static int getHw() {
        return setting().getInt("hw", 0);
    }

    /**
     * 定位到的经纬度
     */
    public static void saveLocation(double longitude, double latitude) {
        // Stored as strings because SharedPreferences has no double type; the getters return "0"
        // until a location is saved.
        setting().edit().putString("longitude", String.valueOf(longitude))
                .putString("latitude", String.valueOf(latitude)).apply();
    }

    public static String getLongitude() {
        return setting().getString("longitude", "0");
    }

    public static String getLatitude() {
        return setting().getString("latitude", "0");
    }
}
