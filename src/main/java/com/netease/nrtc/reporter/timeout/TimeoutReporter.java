/*
 * Reports a "timeout" event carrying the user and channel, the TURN and proxy addresses joined
 * with commas, the detect addresses and any net detection results. report is overridden so that,
 * when detect addresses are configured, a net detection runs first. The real report is then sent
 * from its callback once the number of stored results matches the number of addresses. With no
 * addresses configured it reports at once.
 */
package com.netease.nrtc.reporter.timeout;

import android.content.Context;

import com.netease.nrtc.base.StringUtils;
import com.netease.nrtc.engine.rawapi.INetDetectEngine;
import com.netease.nrtc.engine.rawapi.RtcConfig;
import com.netease.nrtc.engine.rawapi.RtcNetDetectResult;
import com.netease.nrtc.internal.NEMediaEngineConfig;
import com.netease.nrtc.reporter.Reporter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeoutReporter extends Reporter {
    final RtcConfig config;
    final String netDetectKey;
    final NEMediaEngineConfig engineConfig;
    /**
     * Filled from the detection callback; a failed detection is stored as null so it still counts
     * toward completion.
     */
    private List<RtcNetDetectResult> detectResults = new LinkedList<>();

    public TimeoutReporter(Context context, RtcConfig config, NEMediaEngineConfig engineConfig, String netDetectKey) {
        super(context);
        this.config = config;
        this.engineConfig = engineConfig;
        this.netDetectKey = netDetectKey;
    }

    @Override
    public void prepare() {

    }

    @Override
    public void addFilePart(PrintWriter printWriter, OutputStream out) throws IOException {

    }

    @Override
    public void addPrivateFiled(JSONObject jsonObject) throws JSONException {
        final JSONObject data = new JSONObject();
        data.put("uid", config.userId);
        data.put("cid", config.channel);
        data.put("turnaddrs", StringUtils.join(engineConfig.getTurnIp(), ","));
        data.put("proxyaddrs", StringUtils.join(engineConfig.getProxyIp(), ","));
        data.put("detectaddrs", config.detect);
        detectResults.add(null);
        if (detectResults.size() > 0) {
            final JSONArray jsonArray = new JSONArray();
            // Null entries, from detections that did not return 200, are left out of detectres.
            for (RtcNetDetectResult res : detectResults) {
                if (res != null) {
                    jsonArray.put(res.toJsonObj());
                }
            }
            data.put("detectres", jsonArray);
        }
        jsonObject.put(eventName(), data);
    }

    // Runs a net detection on the configured addresses first and reports once every address has answered.
    @Override
    public void report() {
        if (config.detect != null && config.detect.size() > 0) {
            INetDetectEngine.startNetDetect(context, netDetectKey,
                    (code, res) -> {
                        // Example: if three addresses answer 200, 500 and 200, the list gets a
                        // result, a null and a result. The third callback then sees size 3 equal
                        // to 3 and sends the report, whose detectres holds two objects.
                        addResult(code == 200 ? res : null);
                        if (isDetectComplete()) {
                            super.report();
                        }
                    }, new HashSet<>(config.detect), Collections.emptySet(), StringUtils.setOf(
                    new Integer[]{0, 1}),
                    0,
                    1);
        } else {
            super.report();
        }
    }

    public void addResult(RtcNetDetectResult result) {
        detectResults.add(result);
    }

    public boolean isDetectComplete() {
        // Requiring at least one result keeps an empty list from counting as complete.
        return detectResults.size() > 0 && detectResults.size() == config.detect.size();
    }

    @Override
    public void dispose() {

    }

    @Override
    public String eventName() {
        return "timeout";
    }
}
