// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * 文件类附件（图片、语音、视频、文件）
 */
public class FileAttachment implements MsgAttachment {
    private final String path;
    private final String displayName;
    private final long size;
    /** 语音、视频时长（毫秒） */
    private final long duration;

    public FileAttachment(File file, String displayName, long duration) {
        this.path = file.getAbsolutePath();
        this.displayName = displayName != null ? displayName : file.getName();
        this.size = file.length();
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }

    public String getExtension() {
        int dot = path.lastIndexOf('.');
        return dot >= 0 ? path.substring(dot + 1) : "";
    }

    @Override
    public String toJson(boolean send) {
        try {
            JSONObject object = new JSONObject();
            object.put("path", path);
            object.put("name", displayName);
            object.put("size", size);
            if (duration > 0) {
                object.put("dur", duration);
            }
            return object.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
