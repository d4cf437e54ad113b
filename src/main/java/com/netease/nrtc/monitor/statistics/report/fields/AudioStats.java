package com.netease.nrtc.monitor.statistics.report.fields;

import com.netease.nrtc.base.annotation.Keep;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineInt;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineLong;

/**
 * 音频统计信息
 */
public interface AudioStats {

    /**
     * 用户uid
     */
    @StatisticDefineLong(a = "u", b = 0)
    @Keep
    AudioStats setUid(long uid);

    /**
     * 音频码率
     */
    @StatisticDefineLong(a = "bn", b = 0)
    @Keep
    AudioStats audioBitrate(long bitsPerSecond);

    /**
     * 音频丢包率
     */
    @StatisticDefineInt(a = "alr", b = 0)
    @Keep
    AudioStats audioLostRate(int percentage);
}
