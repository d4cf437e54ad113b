/*
 * Sends one "login" event built from a LoginInfo2, adding the send time and the current network
 * type. It has no file part and nothing to prepare or clean up.
 */
package com.netease.nrtc.reporter.login;

import android.content.Context;

import com.netease.nrtc.utility.network.NetworkUtils;
import com.netease.nrtc.reporter.Reporter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginReporter extends Reporter {
    private LoginInfo2 info;

    public LoginReporter(Context context, LoginInfo2 info) {
        super(context);
        this.info = info;
    }

    @Override
    protected boolean isCommit() {
        // Commits only when an info object was supplied; addPrivateFiled reads info without a null
        // check.
        return info != null;
    }

    @Override
    public void prepare() {

    }

    @Override
    public void addFilePart(PrintWriter printWriter, OutputStream out) throws IOException {

    }

    @Override
    public void addPrivateFiled(JSONObject jsonObject) throws JSONException {
        final JSONObject content = new JSONObject();
        content.put("uid", info.getUserId())
                .put("cid", info.getChannelId())
                .put("meeting_mode", info.isMeetingMode() ? 1 : 0)
                .put("a_record", info.isAudioRecord())
                .put("v_record", info.isVideoRecord())
                .put("record_type", info.getRecordType())
                .put("host_speaker", info.isHostSpeaker())
                .put("server_ip", info.getServerIp())
                .put("qos_algorithm", info.getQosAlgorithmName())
                .put("result", info.getResult())
                .put("time", System.currentTimeMillis())
                .put("network", NetworkUtils.getNetworkType(context));
        jsonObject.put(eventName(), content);
    }

    @Override
    public void dispose() {

    }

    @Override
    public String eventName() {
        return "login";
    }

}
