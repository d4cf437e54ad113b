/*
 * Declares a chainable set of statistic setters, each returning MediaStats. Nearly every method
 * carries a StatisticDefine annotation whose type follows the parameter: Long for long, Int for
 * int, Ints for int[] and String for String. Each annotation holds a string a and a value b. The
 * methods are grouped under the audio and video section comments, and every annotated method also
 * carries Keep.
 */
package com.netease.nrtc.monitor.statistics.report.fields;

import com.netease.nrtc.base.annotation.Keep;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineInt;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineInts;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineLong;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineString;

/**
 * 媒体统计信息
 */
public interface MediaStats {

    /************************音频数据********************************/

    @StatisticDefineLong(a = "a_k", b = 0)
    @Keep
    MediaStats audioK(long audioK);

    @StatisticDefineLong(a = "a_n", b = 0)
    @Keep
    MediaStats audioN(long audioN);

    @StatisticDefineLong(a = "real_a_kbps", b = 0)
    @Keep
    MediaStats audioEncoderRate(long bitsPerSecond);

    /**
     * This key differs from audioEncoderRate's only by an _n suffix; videoNetworkRate pairs with
     * videoEncoderRate the same way.
     */
    @StatisticDefineLong(a = "real_a_kbps_n", b = 0)
    @Keep
    MediaStats audioNetworkRate(long bitsPerSecond);

    @StatisticDefineInt(a = "ov", b = 0)
    @Keep
    MediaStats otherNetLibVersion(int ov);

    @StatisticDefineInt(a = "a_volume", b = 0)
    @Keep
    MediaStats audioVolume(int a_volume);

    @StatisticDefineInt(a = "a_lost", b = 0)
    @Keep
    MediaStats setTxAudioLostRate(int a_lost);

    @StatisticDefineInt(a = "a_fps", b = 0)
    @Keep
    MediaStats setTxAudioPacketsPerSecond(int a_fps);

    @StatisticDefineInt(a = "rtt", b = 0)
    @Keep
    MediaStats setTxRtt(int rtt);

    @StatisticDefineInt(a = "rtt_mdev", b = 0)
    @Keep
    MediaStats setTxJitter(int jitter);

    /**
     * This is one of four int entries whose b is -1 instead of 0; bwm, stm and avg_qp below do the
     * same.
     */
    @StatisticDefineInt(a = "nqmt", b = -1)
    @Keep
    MediaStats setNewQosMintRtt(int rtt);

    @StatisticDefineInt(a = "a_cap_volume", b = 0)
    @Keep
    MediaStats audioCaptureVolume(int a_cap_volume);

    @StatisticDefineInt(a = "arr", b = 0)
    @Keep
    MediaStats audioRedRate(int percentage);

    /**
     * This is the only array-valued entry, declared with StatisticDefineInts and b = 1, whereas
     * the other numeric entries use 0 or -1.
     */
    @StatisticDefineInts(a = "ld", b = 1)
    @Keep
    MediaStats lostDistribution(int[] length);

    /**
     * The keys aap, vap, amrp, vmrp, atp and vtp come in audio and video pairs with matching key
     * shapes.
     */
    @StatisticDefineInt(a = "aap", b = 0)
    @Keep
    MediaStats audio_arq_pkts(int aap);

    @StatisticDefineInt(a = "vap", b = 0)
    @Keep
    MediaStats video_arq_pkts(int vap);

    @StatisticDefineInt(a = "amrp", b = 0)
    @Keep
    MediaStats audio_max_respond_pkts(int amrp);

    @StatisticDefineInt(a = "vmrp", b = 0)
    @Keep
    MediaStats video_max_respond_pkts(int vmrp);

    @StatisticDefineInt(a = "atp", b = 0)
    @Keep
    MediaStats audio_total_ptks(int atp);

    @StatisticDefineInt(a = "vtp", b = 0)
    @Keep
    MediaStats video_total_ptks(int atp);


    @StatisticDefineInt(a = "pad_kbps", b = 0)
    @Keep
    MediaStats paddingSendBitrate(int bitsPerSecond);

    /*以下都是视频参数*/
    @StatisticDefineInt(a = "v_cap_fps", b = 0)
    @Keep
    MediaStats videoCaptureFps(int fps);

    @StatisticDefineInt(a = "vd_kbps", b = 0)
    @Keep
    MediaStats videoDelayNewBitrate(int kbps);

    @StatisticDefineInt(a = "vrl_kbps", b = 0)
    @Keep
    MediaStats videoRttAndLostNewBitrate(int kbps);

    /**
     * This entry is long-valued like the audio rate entries, while the two kbps entries just above
     * take ints.
     */
    @StatisticDefineLong(a = "real_v_kbps", b = 0)
    @Keep
    MediaStats videoEncoderRate(long bitsPerSecond);

    @StatisticDefineLong(a = "real_v_kbps_n", b = 0)
    @Keep
    MediaStats videoNetworkRate(long bitsPerSecond);


    /**
     * This is the only String entry, declared with StatisticDefineString.
     */
    @StatisticDefineString(a = "real_v_res", b = "")
    @Keep
    MediaStats videoSenderResolution(String resolution);

    /**
     * The set_v entries sit beside the qos_v ones, and in both groups fps is an int while the rate
     * is a long.
     */
    @StatisticDefineInt(a = "set_v_fps", b = 0)
    @Keep
    MediaStats videoClientSetFps(int fps);

    @StatisticDefineLong(a = "set_v_kbps", b = 0)
    @Keep
    MediaStats videoClientSetRate(long videoRate);

    @StatisticDefineInt(a = "set_v_quality", b = 0)
    @Keep
    MediaStats videoClientSetQuality(int videoQuality);

    @StatisticDefineInt(a = "qos_v_fps", b = 0)
    @Keep
    MediaStats videoQosSetFps(int fps);

    @StatisticDefineLong(a = "qos_v_kbps", b = 0)
    @Keep
    MediaStats videoQosSetRate(long bitsPerSecond);

    /**
     * v_p_k and v_p_n follow the same long pairing as a_k and a_n at the top of the interface.
     */
    @StatisticDefineLong(a = "v_p_k", b = 0)
    @Keep
    MediaStats videoPFrameK(long videoK);

    @StatisticDefineLong(a = "v_p_n", b = 0)
    @Keep
    MediaStats videoPFrameN(long videoN);

    @StatisticDefineInt(a = "vljf", b = 0)
    @Keep
    MediaStats longJumpFrameFlag(int longJumpFrameFlag);

    /**
     * b is -1 here, as with nqmt.
     */
    @StatisticDefineInt(a = "bwm", b = -1)
    @Keep
    MediaStats setBwMaxKbps(int bwMaxKbps);

    @StatisticDefineInt(a = "vrr", b = 0)
    @Keep
    MediaStats videoRedundancyRate(int percentage);

    @StatisticDefineInt(a = "vdfn", b = 0)
    @Keep
    MediaStats videoDropFrameNum(int videoDropFrames);

    @StatisticDefineInt(a = "vin", b = 0)
    @Keep
    MediaStats videoIframeNum(int videoIframes);

    @StatisticDefineInt(a = "stm", b = -1)
    @Keep
    MediaStats setSendBufferTime(int milliseconds);

    @StatisticDefineInt(a = "avg_qp", b = -1)
    @Keep
    MediaStats setAvgQP(int avgQP);

    @StatisticDefineInt(a = "v_fps", b = 0)
    @Keep
    MediaStats setTxVideoPacketsPerSecond(int v_fps);

    @StatisticDefineInt(a = "v_lost", b = 0)
    @Keep
    MediaStats setTxVideoLostRate(int v_lost);

    /**
     * This setter and the next three carry no statistic annotation or Keep, unlike every other
     * method, and setRatio is the only float parameter in the interface.
     */
    MediaStats setValue(int value);

    MediaStats setCount(int count);

    MediaStats setLevel(int level);

    MediaStats setRatio(float ratio);

    /**
     * bndmin and bndmax form a pair, both int and both with b = 0.
     */
    @StatisticDefineInt(a = "bndmin", b = 0)
    @Keep
    MediaStats bweNetDelayMin(int millis);

    @StatisticDefineInt(a = "bndmax", b = 0)
    @Keep
    MediaStats bweNetDelayMax(int millis);
}
