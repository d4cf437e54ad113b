/*
 * Plain mutable holder of a user id, a channel id and detect addresses.
 */
package com.netease.nrtc.engine.rawapi;

import java.util.List;

/**
 * 通话配置
 */
public class RtcConfig {
    public long userId;
    public long channel;
    /**
     * 需要探测的地址
     */
    public List<String> detect;
}
