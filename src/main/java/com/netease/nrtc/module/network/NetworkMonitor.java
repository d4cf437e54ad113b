/*
 * Process-wide singleton that watches the system default network and tells registered listeners
 * when the grade computed by NetworkUtils changes. The first register call made while
 * Engine.appContext is set records the current grade and subscribes a ConnectivityManager
 * callback. Removing the last listener unsubscribes it. Each callback event recomputes the grade
 * and notifies listeners only when it differs from the stored grade.
 */
package com.netease.nrtc.module.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.engine.impl.Engine;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听默认网络的变化，网络等级改变时通知监听者
 */
public class NetworkMonitor {
    public interface Listener {
        void onNetworkTypeChanged(int type);
    }

    private static final NetworkMonitor instance = new NetworkMonitor();

    private final List<Listener> listeners = new ArrayList<>();
    private ConnectivityManager manager;
    private Context context;
    /**
     * Last grade delivered, or the grade read at subscription. update compares against it so that
     * repeated events with the same grade are dropped.
     */
    private int networkType;

    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            update();
        }

        @Override
        public void onLost(Network network) {
            update();
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            update();
        }
    };

    public static NetworkMonitor getInstance() {
        return instance;
    }

    public void register(Listener listener) {
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
            // If Engine.appContext is still null here, the listener is kept but no callback is
            // subscribed. Registering another listener later retries once the context exists.
            if (manager == null && Engine.appContext != null) {
                context = Engine.appContext;
                networkType = NetworkUtils.getNetworkType(context);
                manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                manager.registerDefaultNetworkCallback(callback);
            }
        }
    }

    public void unregister(Listener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
            if (listeners.isEmpty() && manager != null) {
                manager.unregisterNetworkCallback(callback);
                manager = null;
                context = null;
            }
        }
    }

    private void update() {
        List<Listener> targets;
        int type;
        synchronized (listeners) {
            if (context == null) {
                return;
            }
            type = NetworkUtils.getNetworkType(context);
            if (type == networkType) {
                return;
            }
            networkType = type;
            // Listeners are copied and called outside the lock, so a listener can register or
            // unregister from within its callback without a ConcurrentModificationException.
            targets = new ArrayList<>(listeners);
        }
        Trace.info("NetworkMonitor", "network type -> " + type);
        for (Listener listener : targets) {
            listener.onNetworkTypeChanged(type);
        }
    }
}
