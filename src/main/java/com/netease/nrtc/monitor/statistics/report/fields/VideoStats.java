package com.netease.nrtc.monitor.statistics.report.fields;

import com.netease.nrtc.base.annotation.Keep;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineInt;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineLong;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineString;

/**
 * 视频统计信息
 */
public interface VideoStats {

    /**
     * 用户uid
     */
    @StatisticDefineLong(a = "u", b = 0)
    @Keep
    VideoStats setUid(long uid);

    /**
     * 视频码率
     */
    @StatisticDefineLong(a = "bn", b = 0)
    @Keep
    VideoStats videoBitrate(long bitsPerSecond);

    /**
     * 视频解码器码率
     */
    @StatisticDefineLong(a = "bc", b = 0)
    @Keep
    VideoStats videoDecoderBitrate(long bitsPerSecond);

    /**
     * 视频解码卡顿时长
     */
    @StatisticDefineInt(a = "vst", b = -1)
    @Keep
    VideoStats videoDecodeStuckTime(int millis);

    /**
     * 视频帧率
     */
    @StatisticDefineInt(a = "f", b = 0)
    @Keep
    VideoStats videoFps(int fps);

    /**
     * 视频帧间隔
     */
    @StatisticDefineInt(a = "i", b = 0)
    @Keep
    VideoStats videoFrameInterval(int millis);

    /**
     * 视频帧恢复率
     */
    @StatisticDefineInt(a = "vfrr", b = 0)
    @Keep
    VideoStats videoFrameRecoverRatio(int percentage);

    /**
     * 视频帧网络延时的最小值
     */
    @StatisticDefineInt(a = "vfndmin", b = 0)
    @Keep
    VideoStats videoFrameNetDelayMin(int millis);

    /**
     * 视频帧网络延时的最大值
     */
    @StatisticDefineInt(a = "vfndmax", b = 0)
    @Keep
    VideoStats videoFrameNetDelayMax(int millis);

    /**
     * 视频抖动缓冲延时最小值
     */
    @StatisticDefineInt(a = "vJBbdmin", b = 0)
    @Keep
    VideoStats videoJBBufferDelayMin(int millis);

    /**
     * 视频抖动缓冲延时最大值
     */
    @StatisticDefineInt(a = "vJBbdmax", b = 0)
    @Keep
    VideoStats videoJBBufferDelayMax(int millis);

    /**
     * 视频丢包率
     */
    @StatisticDefineInt(a = "vlr", b = 0)
    @Keep
    VideoStats videoLostRate(int percentage);

    /**
     * 视频冗余率
     */
    @StatisticDefineInt(a = "vrr", b = 0)
    @Keep
    VideoStats videoRedundancyRate(int percentage);

    /**
     * 视频分辨率
     */
    @StatisticDefineString(a = "r", b = "")
    @Keep
    VideoStats videoResolution(String resolution);

    /**
     * 渲染时间差超过低阈值的比例
     */
    @StatisticDefineInt(a = "vrdolr", b = 0)
    @Keep
    VideoStats videoRenderDiftimeOverLowlevelRatio(int percentage);

    /**
     * 渲染时间差超过高阈值的比例
     */
    @StatisticDefineInt(a = "vrdohr", b = 0)
    @Keep
    VideoStats videoRenderDiftimeOverHighlevelRatio(int percentage);

    /**
     * 视频重传延迟
     */
    @StatisticDefineInt(a = "vad", b = 0)
    @Keep
    VideoStats video_arq_delay(int millis);

    /**
     * 视频重传失败次数
     */
    @StatisticDefineInt(a = "vrfc", b = 0)
    @Keep
    VideoStats video_retransmit_failed_count(int count);

    /**
     * 视频卡顿
     */
    @StatisticDefineInt(a = "vstuck", b = 0)
    @Keep
    VideoStats video_stuck(int millis);

    /**
     * 视频同步中仅解码的视频帧数
     */
    @StatisticDefineInt(a = "vsyncdon", b = 0)
    @Keep
    VideoStats vsyncDecodeOnlyFrame(int frames);

    /**
     * 音视频最大时间戳差值
     */
    @StatisticDefineInt(a = "vsyncmtd", b = 0)
    @Keep
    VideoStats vsyncMaxVideoAudioTimestampDiff(int millis);

    /**
     * 视频同步慢速减速次数
     */
    @StatisticDefineInt(a = "vsyncdsn", b = 0)
    @Keep
    VideoStats vsyncVideoDecelerateSlowNum(int value);

    /**
     * 视频同步中速减速次数
     */
    @StatisticDefineInt(a = "vsyncdmn", b = 0)
    @Keep
    VideoStats vsyncVideoDecelerateMediumNum(int value);

    /**
     * 视频同步快速减速次数
     */
    @StatisticDefineInt(a = "vsyncdfn", b = 0)
    @Keep
    VideoStats vsyncVideoDecelerateFastNum(int value);

    /**
     * 视频同步慢速加速次数
     */
    @StatisticDefineInt(a = "vsyncasn", b = 0)
    @Keep
    VideoStats vsyncVideoAccelerateSlowNum(int value);

    /**
     * 视频同步中速加速次数
     */
    @StatisticDefineInt(a = "vsyncamn", b = 0)
    @Keep
    VideoStats vsyncVideoAccelerateMediumNum(int value);

    /**
     * 视频同步快速加速次数
     */
    @StatisticDefineInt(a = "vsyncafn", b = 0)
    @Keep
    VideoStats vsyncVideoAccelerateFastNum(int value);
}
