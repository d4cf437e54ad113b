/*
 * Holds one probed address and its round-trip time. toJsonObj writes both into a new JSONObject
 * under the keys ip and rtt.
 */
package com.netease.nrtc.engine.rawapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个地址的网络探测结果
 */
public class RtcNetDetectResult {
    public String ip;
    /**
     * 往返时延，毫秒
     */
    public int rtt;

    public JSONObject toJsonObj() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("ip", ip);
        json.put("rtt", rtt);
        return json;
    }
}
