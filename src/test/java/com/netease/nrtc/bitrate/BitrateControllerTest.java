/*
 * Checks that the singleton BitrateController recomputes its audio bitrate range as the local
 * network type, the audio codec mode and the remote network type change, and notifies its listener
 * of each change. The active network is set through Robolectric's ConnectivityManager shadow and
 * the registered network callbacks are fired by hand; the controller and Engine.appContext are
 * reset after each test.
 */
package com.netease.nrtc.bitrate;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.netease.nrtc.engine.impl.Engine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BitrateControllerTest {

    @After
    public void release() {
        // The controller is a shared singleton and appContext is static, so both are reset to keep
        // state out of later tests.
        BitrateController.getInstance().release();
        Engine.appContext = null;
    }

    @Test
    public void audioBitrateFollowsTheWorseOfLocalAndRemoteNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        Engine.appContext = app;
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        setNetwork(manager, ConnectivityManager.TYPE_WIFI, 0);
        BitrateController controller = BitrateController.getInstance();
        List<String> changes = new ArrayList<>();
        // The listener is registered before init so that init's own notification is recorded too.
        controller.registerListener((network, audio, video) -> changes.add(network + "/" + audio + "/" + video), true);

        controller.init(app);
        // On Wi-Fi the initial bitrate equals the 48000 maximum.
        assertEquals("[min:12000, init:48000, max:48000]", controller.getBitrateRange().toString());

        setNetwork(manager, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        // The shadow does not call callbacks on its own, so each one is fired to make the
        // controller see the EDGE connection.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(manager.getActiveNetwork());
        }
        // On EDGE the initial value drops to 33600 while the bounds stay 12000 to 48000.
        assertEquals("[min:12000, init:33600, max:48000]", controller.getBitrateRange().toString());

        controller.updateAudioCodec(false, false);
        // updateAudioCodec(false, false) narrows the range to 12000 to 20000 with 14000 to start.
        assertEquals("[min:12000, init:14000, max:20000]", controller.getBitrateRange().toString());
        controller.setRemoteNetworkType(50);
        // A remote network type of 50 pulls the start down to the 12000 minimum; type 10 restores
        // 14000.
        assertEquals("[min:12000, init:12000, max:20000]", controller.getBitrateRange().toString());
        controller.setRemoteNetworkType(10);
        assertEquals("[min:12000, init:14000, max:20000]", controller.getBitrateRange().toString());
        controller.updateAudioCodec(true, true);
        // updateAudioCodec(true, true) raises the range to 32000 to 48000, and the start returns
        // to the EDGE value of 33600.
        assertEquals("[min:32000, init:33600, max:48000]", controller.getBitrateRange().toString());

        // Each entry lists the network, audio and video flags of one notification, five in this
        // order.
        assertEquals("[true/false/false, false/true/false, true/false/false, true/false/false, false/true/false]",
                changes.toString());
    }

    private static void setNetwork(ConnectivityManager manager, int type, int subtype) {
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subtype, true, NetworkInfo.State.CONNECTED));
    }
}
