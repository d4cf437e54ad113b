/*
 * Checks that per-uid StatsRecord objects, serialized together by toBytes, are parsed back by
 * parseToJson into one JSON object per stats type, with one array per field holding a value for
 * each record that enabled that type. The last argument of parseToJson decides whether the net
 * stats appear.
 */
package com.netease.nrtc.monitor.statistics.report;

import android.util.LongSparseArray;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class StatsRecordTest {

    @Test
    public void recordsAreSummedUpIntoOneJsonObjectPerStatsType() throws Exception {
        StatsRecord first = new StatsRecord();
        first.enableAudio();
        first.getAudioStats().setUid(7).audioBitrate(32000);
        first.enableNet();
        first.getNetStats().rtt(80).lostRate(3);
        first.setVideoEnabled(true);
        first.getVideoStats().setUid(7).videoFps(15).videoResolution("640x480");
        StatsRecord second = new StatsRecord();
        second.setVideoEnabled(true);
        second.getVideoStats().setUid(8).videoFps(30);
        LongSparseArray<StatsRecord> records = new LongSparseArray<>();
        // The records are keyed by their uids, 7 and 8.
        records.put(7, first);
        records.put(8, second);
        byte[] bytes = StatsRecord.toBytes(records);

        JSONObject withoutNet = new JSONObject();
        StatsRecord.parseToJson(withoutNet, new StatsPool(), ByteBuffer.wrap(bytes), 0);
        // With a last argument of 0 no net object is written, though the first record enabled net
        // stats.
        assertFalse(withoutNet.has("net"));
        // Only the first record enabled audio, so every audio array has one element; alr was never
        // set and reads 0.
        assertEquals("{\"alr\":[0],\"bn\":[32000],\"u\":[7]}",
                withoutNet.getJSONArray("audio").getJSONObject(0).toString());
        JSONObject video = withoutNet.getJSONArray("video").getJSONObject(0);
        // Video columns line up by record: the second record set no resolution and gets "", and
        // vst was never set in either, giving -1.
        assertEquals("[7,8]/[15,30]/[\"640x480\",\"\"]/[-1,-1]", video.getJSONArray("u") + "/"
                + video.getJSONArray("f") + "/" + video.getJSONArray("r") + "/" + video.getJSONArray("vst"));

        JSONObject withNet = new JSONObject();
        StatsRecord.parseToJson(withNet, new StatsPool(), ByteBuffer.wrap(bytes), 1);
        // With a last argument of 1 the net stats appear; rtt_mdev was never set and reads 0.
        assertEquals("{\"lr\":[3],\"rtt\":[80],\"rtt_mdev\":[0]}",
                withNet.getJSONArray("net").getJSONObject(0).toString());
    }
}
