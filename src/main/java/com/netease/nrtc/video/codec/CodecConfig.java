/*
 * Plain encoder options serialized into a JSON string, with snake_case keys, for code that
 * consumes a config string.
 */
package com.netease.nrtc.video.codec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编码器扩展配置
 */
public class CodecConfig {
    public int type;
    public int frameRate;
    public int mode;
    public boolean skipFrame;

    /**
     * Json形式的配置串
     */
    public String toConfigString() {
        // Builds a fresh object on each call. For example, type 1 and frameRate 15 give keys
        // "type", "frame_rate", "mode" and "skip_frame".
        try {
            return new JSONObject()
                    .put("type", type)
                    .put("frame_rate", frameRate)
                    .put("mode", mode)
                    .put("skip_frame", skipFrame)
                    .toString();
        } catch (JSONException e) {
            // Wraps the checked exception as unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
