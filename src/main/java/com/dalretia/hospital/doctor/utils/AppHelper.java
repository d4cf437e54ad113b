/*
 * Static helpers shared across screens: a click debouncer, phone and password format checks, a
 * version-name lookup and Glide image loading. The debouncer keeps a single timestamp for the
 * whole process, so a tap on any control counts against every other control that uses it.
 */
package com.dalretia.hospital.doctor.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.regex.Pattern;

/**
 * 功能  常用工具
 */
public class AppHelper {

    //两次点击的最小间隔（毫秒）
    private static final long FAST_CLICK_DELAY = 500;
    /**
     * Starting at -500 means the first call always passes, because elapsedRealtime is never
     * negative and so the difference is at least 500.
     */
    private static long lastClickTime = -FAST_CLICK_DELAY;

    /**
     * 是否快速重复点击：距上一次有效点击不足 500 毫秒时返回 true
     */
    public static boolean isFastClick() {
        // elapsedRealtime is monotonic, so changing the wall clock cannot open or close the
        // window.
        long time = SystemClock.elapsedRealtime();
        // With the last accepted click at 10000 and now at 10300, the difference 300 is below 500,
        // so the call returns true. The timestamp is left unchanged, so the window counts from the
        // last accepted click, not the rejected one.
        if (time - lastClickTime < FAST_CLICK_DELAY) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 是否手机号码（1 开头的 11 位数字）
     */
    public static boolean isPhoneNum(String phone) {
        // The number is trimmed before matching and its second digit must be 3 to 9, so "
        // 13812345678 " passes and "12812345678" fails.
        return !TextUtils.isEmpty(phone) && Pattern.matches("^1[3-9]\\d{9}$", phone.trim());
    }

    /**
     * 密码格式：6-16 位字母或数字
     */
    public static boolean isPassWord(String passWord) {
        // No trimming is done and only ASCII letters and digits are allowed, so "abc12" (five
        // characters) or any text with a space fails.
        return !TextUtils.isEmpty(passWord) && Pattern.matches("^[A-Za-z0-9]{6,16}$", passWord);
    }

    /**
     * @return 应用的版本名
     */
    public static String getAppVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName or an unknown package both give an empty string rather than null.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 加载网络图片
     *
     * @param context     上下文
     * @param imageView   显示图片的控件
     * @param url         图片地址
     * @param defaultIcon 加载中、加载失败时显示的图片
     * @param size        图片大小（px）
     */
    public static void loadImage(Context context, ImageView imageView, String url, int defaultIcon, int size) {
        // The same resource is shown while loading and on failure. DiskCacheStrategy.ALL caches
        // both the original and the transformed image.
        RequestOptions options = new RequestOptions()
                .placeholder(defaultIcon)
                .error(defaultIcon)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
