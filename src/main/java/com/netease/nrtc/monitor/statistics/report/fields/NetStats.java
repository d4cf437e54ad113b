package com.netease.nrtc.monitor.statistics.report.fields;

import com.netease.nrtc.base.annotation.Keep;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineInt;

/**
 * 网络统计信息
 */
public interface NetStats {

    /**
     * 往返时延
     */
    @StatisticDefineInt(a = "rtt", b = 0)
    @Keep
    NetStats rtt(int millis);

    /**
     * 往返时延抖动
     */
    @StatisticDefineInt(a = "rtt_mdev", b = 0)
    @Keep
    NetStats rttMdev(int millis);

    /**
     * 丢包率
     */
    @StatisticDefineInt(a = "lr", b = 0)
    @Keep
    NetStats lostRate(int percentage);
}
