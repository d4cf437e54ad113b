// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.common.util.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nimlib.sdk.NIMClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片缩放与缩略图
 */
public class ImageUtil {
    /** 发送图片的最长边 */
    private static final int MAX_IMAGE_SIZE = 1280;

    /**
     * 把图片缩放到发送尺寸，存为 image 目录下以内容 MD5 命名的 jpg；不是图片时为 null
     */
    public static File getScaledImageFileWithMD5(File imageFile, String mimeType) {
        if (imageFile == null || !imageFile.isFile() || mimeType == null || !mimeType.startsWith("image/")) {
            return null;
        }
        String md5 = MD5.getStreamMD5(imageFile.getPath());
        String dstPath = StorageUtil.getWritePath(md5 + ".jpg", StorageType.TYPE_IMAGE);
        Bitmap bitmap = decode(imageFile, MAX_IMAGE_SIZE);
        if (bitmap == null) {
            return null;
        }
        return save(bitmap, dstPath) ? new File(dstPath) : null;
    }

    /**
     * 生成缩略图（SDKOptions.thumbnailSize），存在 thumb 目录下同名文件
     */
    public static File makeThumbnail(File imageFile) {
        Bitmap bitmap = decode(imageFile, NIMClient.getOptions().thumbnailSize);
        if (bitmap == null) {
            return null;
        }
        String thumbPath = StorageUtil.getWritePath(imageFile.getName(), StorageType.TYPE_THUMB_IMAGE);
        return save(bitmap, thumbPath) ? new File(thumbPath) : null;
    }

    private static Bitmap decode(File file, int maxSize) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return null;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > maxSize) {
            float scale = (float) maxSize / longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return bitmap;
    }

    private static boolean save(Bitmap bitmap, String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            AttachmentStore.delete(path);
            return false;
        }
    }
}
