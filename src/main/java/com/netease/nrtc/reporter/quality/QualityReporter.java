/*
 * Gathers one sending-side stats snapshot and any number of receiving-side snapshots for a call,
 * then emits them as a "quality" event keyed by uid and cid. Stats must be set or added before the
 * event is built. There is no file part and nothing to clean up.
 */
package com.netease.nrtc.reporter.quality;

import android.content.Context;

import com.netease.nrtc.reporter.Reporter;
import com.netease.nrtc.stats.RTCStats;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QualityReporter extends Reporter {
    private final long cid;
    private final long uid;
    private RTCStats txStats;
    private List<RTCStats> rxStats = new ArrayList<>();

    public QualityReporter(Context context, long cid, long uid) {
        super(context);
        this.cid = cid;
        this.uid = uid;
    }

    public void setTxStats(RTCStats txStats) {
        this.txStats = txStats;
    }

    public void addRxStats(RTCStats rxStats) {
        this.rxStats.add(rxStats);
    }

    @Override
    public void prepare() {

    }

    @Override
    public void addFilePart(PrintWriter printWriter, OutputStream out) throws IOException {

    }

    @Override
    public void addPrivateFiled(JSONObject jsonObject) throws JSONException {
        final JSONObject quality = new JSONObject();
        // tx is omitted when no sending stats were set, but rx is always written, as an empty
        // array when nothing was added.
        if (txStats != null) {
            quality.put("tx", txStats.toJson());
        }
        final JSONArray rx = new JSONArray();
        for (RTCStats stats : rxStats) {
            // Null entries passed to addRxStats are skipped rather than written.
            if (stats != null) {
                rx.put(stats.toJson());
            }
        }
        quality.put("rx", rx);
        quality.put("uid", uid);
        quality.put("cid", cid);
        jsonObject.put(eventName(), quality);
    }

    @Override
    public void dispose() {

    }

    @Override
    public String eventName() {
        return "quality";
    }
}
