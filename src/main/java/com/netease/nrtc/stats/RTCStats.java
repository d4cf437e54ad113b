/*
 * Plain record of quality figures for one media stream, serialized to JSON with snake_case keys.
 */
package com.netease.nrtc.stats;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一路媒体流的通话质量
 */
public class RTCStats {
    public long uid;
    /**
     * 往返时延，毫秒
     */
    public int rtt;
    /**
     * 丢包率，百分比
     */
    public int lostRate;
    /**
     * 码率，bps
     */
    public int audioBitrate;
    public int videoBitrate;
    public int videoFps;

    /**
     * Builds a new object on each call. For example, lostRate is stored under the key "lost_rate".
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("uid", uid);
        json.put("rtt", rtt);
        json.put("lost_rate", lostRate);
        json.put("audio_bitrate", audioBitrate);
        json.put("video_bitrate", videoBitrate);
        json.put("video_fps", videoFps);
        return json;
    }
}
