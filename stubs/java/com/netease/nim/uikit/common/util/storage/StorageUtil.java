// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.common.util.storage;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;

import java.io.File;

/**
 * 存储路径：SDKOptions.sdkStorageRootPath，未设置时为应用的外部文件目录
 */
public class StorageUtil {
    /** 写入前要求的最小剩余空间 */
    public static final long THRESHOLD_MIN_SPACE = 10L * 1024 * 1024;

    private static File root(Context context) {
        String rootPath = NIMClient.getOptions().sdkStorageRootPath;
        if (!TextUtils.isEmpty(rootPath)) {
            return new File(rootPath);
        }
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    private static File directory(Context context, StorageType type) {
        File dir = new File(root(context), type.getStoragePath());
        dir.mkdirs();
        return dir;
    }

    /**
     * 某类文件的写入路径（目录已创建）
     */
    public static String getWritePath(Context context, String fileName, StorageType type) {
        return new File(directory(context, type), fileName).getAbsolutePath();
    }

    public static String getWritePath(String fileName, StorageType type) {
        return getWritePath(NimUIKit.getContext(), fileName, type);
    }

    /**
     * 剩余空间是否够写入；不够且 tip 为 true 时提示
     */
    public static boolean hasEnoughSpaceForWrite(Context context, StorageType type, boolean tip) {
        boolean enough = directory(context, type).getUsableSpace() >= THRESHOLD_MIN_SPACE;
        if (!enough && tip) {
            ToastHelper.showToast(context, "存储空间不足");
        }
        return enough;
    }

    /**
     * 是否为支持的视频文件（mp4、3gp）
     */
    public static boolean isInvalidVideoFile(String filePath) {
        String lower = filePath.toLowerCase();
        return lower.endsWith(".mp4") || lower.endsWith(".3gp");
    }
}
