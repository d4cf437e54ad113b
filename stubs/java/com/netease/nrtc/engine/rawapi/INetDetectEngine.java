// Stand-in for the NRTC native network probe: each "host:port" address is probed by one TCP connect on a background thread.
package com.netease.nrtc.engine.rawapi;

import android.content.Context;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public interface INetDetectEngine {

    interface Callback {
        /**
         * Called once per address; code 200 with a result when it answered, else 408 and null.
         */
        void onDetectResult(int code, RtcNetDetectResult result);
    }

    static void startNetDetect(Context context, String key, final Callback callback, Set<String> addresses,
                               Set<String> proxies, Set<Integer> types, int mode, int count) {
        final List<String> targets = new ArrayList<>(addresses);
        new Thread(() -> {
            for (String address : targets) {
                RtcNetDetectResult result = probe(address);
                callback.onDetectResult(result != null ? 200 : 408, result);
            }
        }, "nrtc_net_detect").start();
    }

    private static RtcNetDetectResult probe(String address) {
        int colon = address.lastIndexOf(':');
        if (colon <= 0) {
            return null;
        }
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(address.substring(0, colon),
                    Integer.parseInt(address.substring(colon + 1))), 3000);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
        RtcNetDetectResult result = new RtcNetDetectResult();
        result.ip = address;
        result.rtt = (int) ((System.nanoTime() - start) / 1_000_000);
        return result;
    }
}
