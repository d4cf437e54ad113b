package com.netease.nrtc.bitrate;

import android.content.Context;

import com.netease.nrtc.base.Size;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.module.network.NetworkMonitor;
import com.netease.nrtc.module.network.NetworkUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * @hide
 * Controller: Bitrate controller
 * <p>
 * Currently has 3 features
 * 1. Network Adaptation
 * 2. Sample Rate Control
 * 3. Resolution & FrameRate Dependency
 */
public class BitrateController implements NetworkMonitor.Listener {
    public static interface ChangeListener {
        /**
         * Bitrate changed
         *
         * @param conditionChanged network condition changed or not
         * @param audioChanged     audio bitrate changed or not
         * @param videoChanged     video bitrate changed or not
         */
        void onBitrateChanged(boolean conditionChanged, boolean audioChanged, boolean videoChanged);
    }

    private static BitrateController instance;
    private volatile int currentNetworkType;
    private volatile int remoteNetworkType = 0;
    private Set<ChangeListener> listeners = new HashSet<>();
    private final Object lock = new Object();
    private AudioBitrateConfig codecConfig;
    private VideoConfig videoConfig;

    private BitrateController() {
        codecConfig = new AudioBitrateConfig();
        videoConfig = new VideoConfig();
    }

    @Override
    public void onNetworkTypeChanged(int networkType) {
        this.currentNetworkType = networkType;
        updateBitrate();
    }

    /**
     * Register listener
     */
    public void registerListener(ChangeListener listener, boolean register) {
        synchronized (lock) {
            if (register) {
                listeners.add(listener);
            } else {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Gets singleton instance
     */
    public static BitrateController getInstance() {
        if (instance == null) {
            synchronized (BitrateController.class) {
                if (instance == null) {
                    instance = new BitrateController();
                }
            }
        }
        return instance;
    }

    /**
     * Init controller
     */
    public void init(Context context) {
        currentNetworkType = NetworkUtils.getNetworkType(context);
        codecConfig.setLevel(currentNetworkType);
        NetworkMonitor.getInstance().register(this);
    }

    private void updateBitrate() {
        int networkType = resolveNetworkType(currentNetworkType);
        codecConfig.setLevel(networkType);
        onBitrateChanged(true, false, false);
    }

    /**
     * Set remote network type
     *
     * @param type remote network type
     */
    public void setRemoteNetworkType(int type) {
        Trace.info("Controller", "update remote network type:" + type);
        this.remoteNetworkType = type;
        updateBitrate();
    }

    // a known remote network type takes part when it is worse than the local one
    private int resolveNetworkType(int native_) {
        if (remoteNetworkType != 0) {
            return Math.max(remoteNetworkType, native_);
        } else {
            return native_;
        }
    }

    /**
     * Update audio codec setting
     *
     * @param fullBand full band mode or not
     * @param music    music mode or not
     */
    public void updateAudioCodec(boolean fullBand, boolean music) {
        Trace.info("Controller", "update audio codec mode, fullBand:" + fullBand +
                ", music:" + music);
        codecConfig.applyCodecMode(fullBand, music);
        onBitrateChanged(false, true, false);
    }

    /**
     * Update video resolution
     *
     * @param width  video width
     * @param height video height
     */
    public void updateVideoResolution(int width, int height) {
        Trace.info("Controller", "update video resolution:" + width + "x" + height);
        Size previousResolution = videoConfig.getResolution();
        videoConfig.setResolution(width, height);
        // update video bitrate immediately
        if (!(previousResolution.getWidth() == width && previousResolution.getHeight() == height)) {
            onBitrateChanged(false, false, true);
        }
    }

    /**
     * Update video frame rate
     *
     * @param framerate video frame rate
     */
    public void updateVideoFrameRate(int framerate) {
        Trace.info("Controller", "update video frame rate:" + framerate);
        videoConfig.setFrameRate(framerate);
    }

    /**
     * get video resolution
     */
    public Size getVideoResolution() {
        return videoConfig.getResolution();
    }

    /**
     * get video frame rate
     */
    public int getVideoFrameRate() {
        return videoConfig.getFrameRate();
    }

    /**
     * Update video profile
     */
    public void updateVideoProfile(int width, int height, int frameRate) {
        Trace.info("Controller", "update video profile:" + width + "x" + height + "@" + frameRate);
        updateVideoFrameRate(frameRate);
        updateVideoResolution(width, height);
    }

    /**
     * Update video default bitrate
     *
     * @param bitrate bps in unit
     */
    public void updateDefaultBitrate(int bitrate) {
        Trace.info("Controller", "update video default bitrate:" + bitrate + "bps");
        videoConfig.setDefaultBitrate(bitrate);
    }

    /**
     * Get default bitrate
     *
     * @return bps in unit
     */
    public int getDefaultBitrate() {
        return videoConfig.getDefaultBitrate();
    }

    /**
     * Notify listener
     */
    private void onBitrateChanged(boolean conditionChanged, boolean audioChanged,
                                  boolean videoChanged) {
        Trace.info("Controller", "notifyChange [network:"
                + conditionChanged + ", audio:" + audioChanged + ", video:" + videoChanged + "]");
        synchronized (lock) {
            for (ChangeListener listener : listeners) {
                listener.onBitrateChanged(conditionChanged, audioChanged, videoChanged);
            }
        }
    }

    /**
     * Release controller
     */
    public void release() {
        synchronized (lock) {
            listeners.clear();
        }
        NetworkMonitor.getInstance().unregister(this);
        instance = null;
    }

    public BitrateRange getBitrateRange() {
        return new BitrateRange(
                codecConfig.minBitrate,
                codecConfig.bitrate,
                codecConfig.sampleRate
        );
    }
}
