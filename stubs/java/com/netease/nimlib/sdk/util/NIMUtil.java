// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.util;

import android.app.Application;
import android.content.Context;

/**
 * 进程工具
 */
public class NIMUtil {

    /**
     * 当前进程是否为应用的主进程（进程名等于包名）
     */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }
}
