/*
 * Immutable holder of two address collections, turn and proxy. The getters return the same
 * references the constructor received, so later changes the caller makes to them show through.
 */
package com.netease.nrtc.internal;

import java.util.Collection;

/**
 * 媒体引擎配置
 */
public class NEMediaEngineConfig {
    private final Collection<String> turnIp;
    private final Collection<String> proxyIp;

    public NEMediaEngineConfig(Collection<String> turnIp, Collection<String> proxyIp) {
        this.turnIp = turnIp;
        this.proxyIp = proxyIp;
    }

    public Collection<String> getTurnIp() {
        return turnIp;
    }

    public Collection<String> getProxyIp() {
        return proxyIp;
    }
}
