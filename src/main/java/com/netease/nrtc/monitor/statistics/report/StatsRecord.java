/*
 * Holds one sample of audio, net and video statistics in three per-type holders, each switched on
 * by its own flag. It packs a LongSparseArray of such records into one Android Parcel byte array
 * and reads them back. toBytes writes a record count and then, per record, audio, net and video
 * sections in that order: each is a length int followed by the serialized bytes, or a single zero
 * when the type is disabled. parseToJson reads that layout back through readRecord, which takes
 * records from a StatsPool, and passes each section's bytes with three shared JSONObjects to
 * StatsSerializer.deserialize. The non-empty objects are then appended under "audio", "net" and
 * "video", so the reader must keep the writer's section order or every later section is misread.
 */
package com.netease.nrtc.monitor.statistics.report;

import android.os.Parcel;
import android.util.LongSparseArray;

import java.nio.ByteBuffer;

import com.netease.nrtc.monitor.statistics.report.fields.AudioStats;
import com.netease.nrtc.monitor.statistics.report.fields.NetStats;
import com.netease.nrtc.monitor.statistics.report.fields.VideoStats;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计信息记录
 */
public class StatsRecord {

    /**
     * sampleCount, startTime and endTime are not part of the bytes written by toBytes; only the
     * three stats sections are.
     */
    public long sampleCount;

    public long startTime;

    public long endTime;

    /**
     * Each flag decides whether its holder is written; a disabled type is encoded as a lone zero
     * int.
     */
    private boolean audioEnabled;
    private boolean netEnabled;
    private boolean videoEnabled;

    private AudioStatsHolder audioStatsHolder = new AudioStatsHolder();
    private NetStatsHolder netStatsHolder = new NetStatsHolder();
    private VideoStatsHolder videoStatsHolder = new VideoStatsHolder();

    public StatsRecord(){}

    /**
     * Net and audio can only be switched on here, and reset is the only shown way to turn them off
     * again, whereas video has a two-way setter.
     */
    public void enableNet() {
        netEnabled = true;
    }

    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
    }

    public void enableAudio() {
        audioEnabled = true;
    }

    /**
     * Returns the holder's stats regardless of the enable flag, but writeRecord skips a holder
     * while its flag is off.
     */
    public NetStats getNetStats() {
        return netStatsHolder.get();
    }

    public VideoStats getVideoStats() {
        return videoStatsHolder.get();
    }

    public AudioStats getAudioStats() {
        return audioStatsHolder.get();
    }

    /**
     * A null result is what tells writeStatsArray to write a zero length instead of data.
     */
    private NetStatsHolder getNetStatsIfEnabled() {
        return netEnabled ? netStatsHolder : null;
    }

    private VideoStatsHolder getVideoStatsIfEnabled() {
        return videoEnabled ? videoStatsHolder : null;
    }

    private AudioStatsHolder getAudioStatsIfEnabled() {
        return audioEnabled ? audioStatsHolder : null;
    }

    /**
     * Clears flags and holder contents so a pooled record carries nothing from its previous use;
     * readRecord relies on this before re-enabling types.
     */
    public void reset() {
        netEnabled = false;
        videoEnabled = false;
        audioEnabled = false;
        if (audioStatsHolder != null) {
            audioStatsHolder.clear();
        }
        if (netStatsHolder != null) {
            netStatsHolder.clear();
        }
        if (videoStatsHolder != null) {
            videoStatsHolder.clear();
        }
    }

    /**
     * 音频统计信息
     */
    private static class AudioStatsHolder extends StatsSerializer<AudioStats> {

        /**
         * Supplies the concrete stats class to the generic StatsSerializer base.
         */
        @Override
        protected Class<AudioStats> getStatsClass() {
            return AudioStats.class;
        }
    }

    /**
     * 网络统计信息
     */
    private static class NetStatsHolder extends StatsSerializer<NetStats> {

        @Override
        protected Class<NetStats> getStatsClass() {
            return NetStats.class;
        }
    }

    /**
     * 视频统计信息
     */
    private static class VideoStatsHolder extends StatsSerializer<VideoStats> {

        @Override
        protected Class<VideoStats> getStatsClass() {
            return VideoStats.class;
        }
    }

    /* 以下是序列化/反序列化辅助方法 */

    private static void writeStatsArray(final Parcel dest, final StatsSerializer stats) {
        // A disabled type writes one zero int and no array, which readRecord reads as an absent
        // section.
        if (stats == null) {
            dest.writeInt(0);
            return;
        }
        byte[] bytes = StatsSerializer.serialize(stats.records.values());
        // The length int acts as a presence flag for the reader; writeByteArray then adds its own
        // length prefix, which createByteArray consumes on the reading side.
        dest.writeInt(bytes.length);
        dest.writeByteArray(bytes);
    }

    /**
     * Section order audio, net, video must match readRecord exactly.
     */
    private static void writeRecord(final Parcel dest, final StatsRecord record) {
        writeStatsArray(dest, record.getAudioStatsIfEnabled());
        writeStatsArray(dest, record.getNetStatsIfEnabled());
        writeStatsArray(dest, record.getVideoStatsIfEnabled());
    }

    private static void readRecord(final StatsPool pool, final Parcel dest,
                                   final JSONObject audio,
                                   final JSONObject net,
                                   final JSONObject video) throws JSONException {
        // Pooled records are reset first, since a reused one may still hold flags and stats from
        // earlier.
        StatsRecord record = pool.acquire();
        record.reset();
        // audio stats
        if (dest.readInt() != 0) {
            // The flag is set before the holder is fetched because getAudioStatsIfEnabled returns
            // null until it is.
            record.enableAudio();
            byte[] bytes = dest.createByteArray();
            if (record.getAudioStatsIfEnabled() != null)
                StatsSerializer.deserialize(audio, record.getAudioStatsIfEnabled().records.values(), bytes, 0, bytes.length);
        }
        // net stats
        if (dest.readInt() != 0) {
            record.enableNet();
            byte[] bytes = dest.createByteArray();
            if (record.getNetStatsIfEnabled() != null)
                StatsSerializer.deserialize(net, record.getNetStatsIfEnabled().records.values(), bytes, 0, bytes.length);
        }
        // video stats
        if (dest.readInt() != 0) {
            record.setVideoEnabled(true);
            byte[] bytes = dest.createByteArray();
            if (record.getVideoStatsIfEnabled() != null)
                StatsSerializer.deserialize(video, record.getVideoStatsIfEnabled().records.values(), bytes, 0, bytes.length);
        }
    }

    // 序列化所有记录
    public static byte[] toBytes(LongSparseArray<StatsRecord> records) {
        // Records are written in the array's index order, and the long keys are not stored, so
        // parseToJson sees only a count.
        int size = records.size();
        Parcel dest = Parcel.obtain();
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            StatsRecord record = records.valueAt(i);
            writeRecord(dest, record);
        }
        // marshall copies the contents out before recycle hands the Parcel back to Android's pool.
        byte[] res = dest.marshall();
        dest.recycle();
        return res;
    }

    // 反序列化并按类型汇总到Json
    public static void parseToJson(JSONObject record, StatsPool pool, ByteBuffer buffer, int netTransEnabled) throws JSONException {
        // These three objects are shared by every record read from the buffer, and each is
        // appended to the result at most once per call.
        JSONObject audio = new JSONObject();
        JSONObject net = new JSONObject();
        JSONObject video = new JSONObject();
        Parcel dest = Parcel.obtain();
        // Reads remaining() bytes from the backing array starting at arrayOffset, so the buffer
        // must be array-backed.
        byte[] array = buffer.array();
        int offset = buffer.arrayOffset();
        int limit = buffer.remaining();
        dest.unmarshall(array, offset, limit);
        // unmarshall leaves the data position at the end, so it is rewound before the count is
        // read.
        dest.setDataPosition(0);
        int size = dest.readInt();
        for (int i = 0; i < size; i++) {
            readRecord(pool, dest, audio, net, video);
        }
        dest.recycle();
        // Net data is attached only when netTransEnabled is positive; for example, 0 with data in
        // all three types adds only audio and video.
        if (netTransEnabled > 0) putIfNotEmpty("net", record, net);
        putIfNotEmpty("audio", record, audio);
        putIfNotEmpty("video", record, video);
    }

    /**
     * Appends src to the JSONArray under name, creating the array on first use, so repeated calls
     * grow one array instead of replacing it; an empty src adds nothing, not even an empty array.
     */
    private static void putIfNotEmpty(String name, JSONObject dest, JSONObject src) throws JSONException {
        if (src.length() > 0) {
            JSONArray array = dest.optJSONArray(name);
            if (array == null) {
                array = new JSONArray();
                dest.put(name, array);
            }
            array.put(src);
        }
    }
}
