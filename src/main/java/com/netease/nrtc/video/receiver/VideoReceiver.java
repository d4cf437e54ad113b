/*
 * Receives packed video frames for one session, unpacks them into pooled encoded frames and queues
 * them for decoding on a per-receiver worker thread, which is created lazily when a frame unpacks
 * successfully. On the worker, FrameLoop drains the queue and drops frames whose timestamp goes
 * backwards. It registers a decoder on a key frame whenever reconfiguration is flagged, then hands
 * each frame to the native video layer, which renders through the attached renderer. Native sink
 * callbacks are reposted to the worker before reaching the sender callback. A watchdog stops the
 * worker after 30 seconds without packets, and getStats reports counters plus freeze time built
 * from gaps between decodes.
 */
package com.netease.nrtc.video.receiver;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.SystemClock;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.pool.FramePool;
import com.netease.nrtc.base.thread.ThreadChecker;
import com.netease.nrtc.base.thread.ThreadHelper;
import com.netease.nrtc.config.ConfigKey;
import com.netease.nrtc.config.ConfigStore;
import com.netease.nrtc.utility.video.VideoUtils;
import com.netease.nrtc.video.EncodedFrame;
import com.netease.nrtc.video.FrameQueue;
import com.netease.nrtc.video.VideoNative;
import com.netease.nrtc.video.VideoNativeSink;
import com.netease.nrtc.video.codec.packet.VideoDecoder;
import com.netease.nrtc.video.common.CodecSelector;
import com.netease.nrtc.video.common.ReceiverStats;
import com.netease.nrtc.video.common.SenderCallback;
import com.netease.nrtc.video.gl.EglBase;
import com.netease.nrtc.video.gl.EglFactory;
import com.netease.nrtc.video.render.GlVideoRenderer;
import com.netease.nrtc.video.render.IVideoRender;
import com.netease.nrtc.video.render.NativeVideoRenderer;
import com.netease.nrtc.video.render.RendererEvents;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

class VideoReceiver extends BaseReceiver implements
        VideoNativeSink.Listener, RendererEvents {
    /**
     * Shared by all receivers and used only to give each worker thread a distinct name suffix.
     */
    private static AtomicInteger workerCount = new AtomicInteger(0);

    private Context context;

    /**
     * Attached by the worker's first runnable and detached by its last; FrameLoop and
     * registerDecoder check it so decoder work stays on the worker thread.
     */
    private ThreadChecker threadGuard;
    /**
     * A non-null handler is what marks the worker as running; every post and every start or stop
     * reads or writes it under handlerLock.
     */
    private Handler handler;
    private HandlerThread workerThread;

    private String tag = "VideoReceiver";
    private long session;
    private SenderCallback callback;

    private VideoNative videoNative = new VideoNative();
    private long nativeHandle;
    /**
     * These flags are set once per receiver and are not reset when the worker stops, so each
     * first-frame log or callback fires only once.
     */
    private boolean firstFrameReadyForDecoder = false;
    private boolean firstFrameReceived = false;
    private boolean firstIFrameReceived = false;

    /**
     * Holds the type last returned by CodecSelector; isHardwareDecoder reads it under codecLock.
     */
    private int decoderType = 2;
    private int codecType = 5;
    /**
     * When true, the next key frame seen on the worker registers a decoder. It is set by a codec
     * type change, refreshCodec, stopWorker and a hardware decode error.
     */
    private boolean needReconfigure = true;
    private final Object codecLock = new Object();

    /**
     * Set from SystemClock.elapsedRealtime on every accepted onFrame call; the watchdog compares
     * against it.
     */
    private AtomicLong lastPacketTime = new AtomicLong(0);

    private FrameQueue frameBuffer;
    private FramePool<EncodedFrame> framePool;

    private NativeVideoRenderer nativeRenderer = null;
    private IVideoRender renderer = null;
    private final Object rendererLock = new Object();

    private boolean receiving = false;
    private final Object receivingLock = new Object();

    private boolean rendering = false;
    private final Object renderingLock = new Object();

    private final Object sessionLock = new Object();

    private int deviceOrientation = 0;
    private final Object orientationLock = new Object();

    private final Object handlerLock = new Object();

    private boolean autoRotate = true;
    private final Object autoRotateLock = new Object();

    private int protocolVersion;
    private final Object protocolLock = new Object();

    private FrameLoop frameLoop;

    private int scalingType;
    private boolean mirror;

    /**
     * lastCheckTime is the wall-clock time of the last successful decode, or of the last stats
     * poll that found a freeze. frozenTime sums in milliseconds the gaps longer than
     * freezeThresholdMs and is cleared by each getStats.
     */
    private long lastCheckTime;
    private int frozenTime = 0;
    private final Object statsLock = new Object();

    /**
     * decodedFrames counts loop iterations with a non-negative result, including frames skipped
     * while rendering is off. receivedFrames counts frames the queue accepted. Neither is reset.
     */
    private long decodedFrames, receivedFrames;
    // last statsInfo fetched
    private int lastDelayMs, lastWidth, lastHeight;

    /**
     * Created on the worker by setupEgl and released by the worker's stop runnable.
     */
    private EglBase eglBase;
    private EglBase.Context eglContext;

    private final Object eglLock = new Object();

    private final Object surfaceLock = new Object();
    private VideoDecoder decoder;

    /**
     * Runs on the worker and is posted again for every accepted frame. Each run drains the queue
     * until it is empty or stop is called. A new instance is made per worker start, so
     * lastTimestamp starts again at -1.
     */
    private class FrameLoop implements Runnable {
        private int result = -1;
        private long lastTimestamp = -1;
        private AtomicBoolean stopped = new AtomicBoolean(false);

        void stop() {
            stopped.set(true);
        }

        @Override
        public void run() {
            threadGuard.check();
            while (!stopped.get()) {
                EncodedFrame frame = frameBuffer.poll();
                if (frame == null) {
                    break;
                }
                // The timestamp holds the ssrc value set in onFrame; a frame whose value is lower
                // than the last processed one is recycled without being decoded.
                if (frame.timestamp < lastTimestamp) {
                    framePool.recycle(frame);
                    continue;
                }
                lastTimestamp = frame.timestamp;
                // Example with auto-rotate on: device orientation 90, frame rotation 0 and display
                // rotation 90 give (360-90+0+(360-90)%360)%360 = (270+270)%360 = 180. With all
                // three at 0 the result is 0. With auto-rotate off, no rotation is passed.
                int r = isAutoRotate() ? (360 - getDeviceOrientation() + frame.rotation
                        + (360 - VideoUtils.getDisplayRotation(context)) % 360) % 360
                        : 0;
                // A frame whose width times height is zero or negative is skipped before any
                // decoder or callback work.
                if (frame.width * frame.height <= 0) {
                    continue;
                }
                if (!firstFrameReadyForDecoder) {
                    Trace.info(tag, "onFirstFrameReadyForDecoder ->" + session);
                    if (callback != null) {
                        callback.onFirstFrameReadyForDecoder(getSessionId());
                    }
                    firstFrameReadyForDecoder = true;
                }
                // check decoder
                synchronized (codecLock) {
                    // Registration waits for a key frame so the decoder starts at a decodable
                    // point. If it fails with a hardware type, hardware decoding is turned off
                    // globally and registration is retried once. The retry's result is not
                    // checked, and the flag is cleared in every case.
                    if (needReconfigure && frame.keyFrame) {
                        if (registerDecoder(frame.width, frame.height) != 0) {
                            Trace.error(tag, getSessionId(), "register codec failed!");
                            if (CodecSelector.isHardware(decoderType)) {
                                Trace.error(tag, getSessionId(), "codec fallback to sw!");
                                CodecSelector.setHardwareDecoderAvailable(false);
                                CodecSelector.setHardwareDecoderEnabled(false);
                                registerDecoder(frame.width, frame.height);
                            }
                        }
                        needReconfigure = false;
                    }
                }
                // decode frame
                if (!isRendering()) {
                    result = 0;
                } else {
                    result = videoNative.decode(frame.data, frame.dataLen,
                            frame.keyFrame,
                            frame.width,
                            frame.height, r, frame.renderTimeMs, frame.remb);
                }

                if (result >= 0) {
                    long decodedTimeStamp = System.currentTimeMillis();
                    if (lastCheckTime == 0) {
                        lastCheckTime = decodedTimeStamp;
                    }
                    // frame stat
                    synchronized (statsLock) {
                        // Example with the default 400 ms threshold: decodes at 1000 and 1500 add
                        // 500 ms of freeze, while a 300 ms gap adds nothing.
                        if (decodedTimeStamp - lastCheckTime > freezeThresholdMs) {
                            frozenTime += decodedTimeStamp - lastCheckTime;
                        }
                        decodedFrames++;
                    }
                    lastCheckTime = decodedTimeStamp;
                } else if (isHardwareDecoder() && result == -13) {
                    CodecSelector.setHardwareDecoderAvailable(false);
                    CodecSelector.setHardwareDecoderEnabled(false);
                    synchronized (codecLock) {
                        needReconfigure = true;
                    }
                }
                framePool.recycle(frame);
            }
        }
    }

    /**
     * Runs on the worker every 30 seconds. stopWorker posts a release runnable to this worker and
     * waits on it, so it is started on a separate thread rather than called inline.
     */
    private Runnable watchdog = new Runnable() {

        @Override
        public void run() {
            if (SystemClock.elapsedRealtime() - lastPacketTime.get() > 30 * 1000) {
                Trace.info(tag, getSessionId(), "worker died!");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        stopWorker();
                    }
                }).start();
            } else {
                synchronized (handlerLock) {
                    if (handler != null) {
                        handler.postDelayed(this, 30 * 1000);
                    }
                }
            }
        }
    };

    /**
     * Defaults to 400 ms unless the config store holds another value; both FrameLoop and getStats
     * use it to decide what counts as a freeze.
     */
    private final long freezeThresholdMs = ConfigStore.getInt(ConfigKey.VIDEO_FREEZE_THRESHOLD,
            Integer.valueOf(400));

    /**
     * Only stores state and creates the queue, guard and unpacker; the worker thread is not
     * started here.
     */
    VideoReceiver(Context context, EglBase.Context eglCtx,
            FramePool<EncodedFrame> pool, SenderCallback callback, long session,
            int protocolVersion) {
        super();
        synchronized (handlerLock) {
            this.context = context;
            this.callback = callback;
            this.session = session;
            this.protocolVersion = protocolVersion;
            this.framePool = pool;
            this.frameBuffer = new FrameQueue();
            this.threadGuard = new ThreadChecker();

            this.decoder = new VideoDecoder();

            this.eglContext = eglCtx;

            Trace.info(tag, session, "create receiver");
        }
    }

    private boolean isWorkerRunning() {
        synchronized (handlerLock) {
            return handler != null;
        }
    }

    /**
     * Runs the callable on the worker and blocks the caller until it finishes. Returns false if
     * there is no worker, the post fails or the callable throws.
     */
    private boolean callOnWorker(final Callable<Boolean> ft) {
        class Result {
            boolean ret;
        }
        final Result res = new Result();
        final CountDownLatch latch = new CountDownLatch(1);

        boolean ok = false;
        synchronized (handlerLock) {
            if (handler != null) {
                ok = handler.post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            res.ret = ft.call();
                        } catch (Exception e) {
                            res.ret = false;
                        }
                        latch.countDown();
                    }
                });
            }
        }
        if (ok) {
            ThreadHelper.await(latch);
        }
        return res.ret;
    }

    private long getSessionId() {
        synchronized (sessionLock) {
            return session;
        }
    }

    @Override
    public void enableReceiving(boolean enable) {
        Trace.info(tag, getSessionId(), "enableReceiving ->" + enable);
        synchronized (receivingLock) {
            receiving = enable;
        }
        // Disabling stops the worker right away; enabling does not start it, and the next unpacked
        // frame in onFrame does that.
        if (!enable) {
            stopWorker();
        }
    }

    @Override
    public void enableRendering(boolean enable) {
        Trace.info(tag, getSessionId(), "enableRending ->" + enable);
        synchronized (renderingLock) {
            rendering = enable;
        }
    }

    public boolean isRendering() {
        synchronized (renderingLock) {
            return rendering;
        }
    }

    @Override
    public boolean isReceiving() {
        synchronized (receivingLock) {
            return receiving;
        }
    }

    @Override
    public void setDeviceOrientation(int deviceOrientation) {
        Trace.info(tag, getSessionId(), "setDeviceOrientation ->" + deviceOrientation);
        synchronized (orientationLock) {
            this.deviceOrientation = deviceOrientation;
        }
    }

    private int getDeviceOrientation() {
        synchronized (orientationLock) {
            return deviceOrientation;
        }
    }

    @Override
    public void setAutoRotate(boolean autoRotate) {
        Trace.info(tag, getSessionId(), "set video auto rotate");
        synchronized (autoRotateLock) {
            this.autoRotate = autoRotate;
        }
    }

    private boolean isAutoRotate() {
        synchronized (autoRotateLock) {
            return autoRotate;
        }
    }

    @Override
    public boolean tryRequestKeyFrame() {
        // Returns true only when the request was queued, which needs receiving, rendering and a
        // running worker; the native request runs on the worker 10 ms later.
        if (isReceiving() && isRendering()) {
            synchronized (handlerLock) {
                if (handler != null) {
                    return handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            videoNative.requestKeyFrame();
                        }
                    }, 10);
                }
            }
        }
        return false;
    }

    /**
     * Does nothing if a worker exists. The setup runnable goes to the front of the queue so native
     * init, sink, renderer and surface handle are in place before the first frame loop runs.
     */
    private void startWorker() {
        synchronized (handlerLock) {
            if (handler == null) {
                workerThread = new HandlerThread("nrtc_video_receiver_" + workerCount.getAndAdd(1),
                        Process.THREAD_PRIORITY_URGENT_DISPLAY);
                workerThread.start();
                handler = new Handler(workerThread.getLooper());
                frameLoop = new FrameLoop();
                handler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        threadGuard.attach();
                        videoNative.init(getSessionId());
                        videoNative.setSink(new VideoNativeSink(context, getSessionId(), VideoReceiver.this));
                        // The renderer is read under rendererLock because setRenderer can swap it
                        // from another thread; without a renderer, native gets handle 0 and any
                        // leftover wrapper is released.
                        synchronized (rendererLock) {
                            if (renderer != null) {
                                nativeRenderer = new NativeVideoRenderer(renderer);
                                videoNative.setRenderer(nativeRenderer.nativeHandle);
                            } else {
                                videoNative.setRenderer(0);
                                if (nativeRenderer != null) {
                                    nativeRenderer.release();
                                    nativeRenderer = null;
                                }
                            }
                        }
                        synchronized (surfaceLock) {
                            videoNative.setNativeHandle(nativeHandle);
                        }
                    }
                });
            } else {
                return;
            }
        }

        // Frames left in the queue from an earlier worker are recycled, so the new loop starts
        // empty. The loop then runs after 10 ms and the watchdog after 30 s.
        framePool.recycleAll(frameBuffer.drain());
        synchronized (handlerLock) {
            if (handler != null) {
                handler.postDelayed(frameLoop, 10);
                handler.postDelayed(watchdog, 30 * 1000);
            }
        }
        Trace.info(tag, getSessionId(), "start worker");
    }

    /**
     * Stops the loop and watchdog, posts the native and EGL release to the worker, and clears the
     * handler. It then waits up to 200 ms for that release before quitting the looper. Looper.quit
     * discards messages that have not been processed yet.
     */
    private void stopWorker() {
        Trace.info(tag, getSessionId(), "try stop worker");
        final CountDownLatch latch = new CountDownLatch(1);
        HandlerThread thread;
        synchronized (handlerLock) {
            if (handler == null) {
                Trace.info(tag, session, "worker is already stopped");
                return;
            } else {
                frameLoop.stop();
                handler.removeCallbacks(watchdog);
                ThreadHelper.post(handler, new Runnable() {

                    @Override
                    public void run() {
                        videoNative.setRenderer(0);
                        videoNative.release();

                        if (nativeRenderer != null) {
                            nativeRenderer.release();
                            nativeRenderer = null;
                        }
                        if (eglBase != null) {
                            eglBase.release();
                            eglBase = null;
                        }

                        threadGuard.detach();
                        latch.countDown();
                    }
                });
                // The handler is cleared inside the lock, so other callers see the worker as
                // stopped at once, even before the release runnable has run.
                handler = null;
                thread = workerThread;
            }
        }

        synchronized (codecLock) {
            // Forces a fresh decoder registration on the first key frame after the next start.
            this.needReconfigure = true;
        }

        ThreadHelper.await(latch, 200);
        thread.quit();

        Trace.info(tag, getSessionId(), "stop worker done");
    }

    @Override
    public void setProtocolVersion(int protocolVersion) {
        Trace.info(tag, getSessionId(), "set protocol ver -> " + protocolVersion);
        synchronized (protocolLock) {
            this.protocolVersion = protocolVersion;
        }
    }

    private int getProtocolVersion() {
        synchronized (protocolLock) {
            return protocolVersion;
        }
    }

    @Override
    public void setCodecType(int codecType) {
        Trace.info(tag, getSessionId(), "set video codec type -> " + codecType);
        synchronized (codecLock) {
            if (this.codecType != codecType) {
                this.codecType = codecType;
                this.needReconfigure = true;
            }
        }
    }

    @Override
    public void refreshCodec() {
        Trace.info(tag, getSessionId(), "refresh video codec");
        synchronized (codecLock) {
            this.needReconfigure = true;
        }
    }

    /**
     * The worker is stopped first, so native resources are released before the renderer they point
     * at. Queued frames are returned to the pool at the end.
     */
    @Override
    public void dispose() {
        // close codec
        stopWorker();

        enableReceiving(false);
        enableRendering(false);
        synchronized (rendererLock) {
            if (renderer != null) {
                renderer.release();
                renderer = null;
            }
        }
        framePool.recycleAll(frameBuffer.drain());
        Trace.info(tag, getSessionId(), "dispose receiver");
    }

    @Override
    public void onFrame(int ssrc, byte[] frame, int size, boolean remb) {
        if (!isReceiving()) {
            return;
        }
        if (frame == null) {
            return;
        }

        long recvTimestamp = SystemClock.elapsedRealtime();
        lastPacketTime.set(recvTimestamp);

        EncodedFrame encodedFrame = framePool.obtain(size);
        if (!firstFrameReceived) {
            Trace.info(tag, "onFirstFrameReceived ->" + session);
            firstFrameReceived = true;
        }
        if (decoder.unpack(frame, size, encodedFrame, getProtocolVersion()) > 0) {
            encodedFrame.timestamp = ssrc;
            encodedFrame.receiveTime = recvTimestamp;
            encodedFrame.remb = remb;
            // For protocol version 0 or below, the frame type comes from the byte checked by
            // hasStartCode at offset 20 rather than from the unpacker.
            if (getProtocolVersion() <= 0) {
                encodedFrame.frameType = (byte) (hasStartCode(frame, 20) ? 1 : 0);
            }
            encodedFrame.keyFrame = (1 == encodedFrame.frameType);
            if (!firstIFrameReceived && encodedFrame.keyFrame) {
                Trace.info(tag, "onFirstIFrameReceived ->" + session);
                firstIFrameReceived = true;
            }
            startWorker();
            int ret = frameBuffer.push(encodedFrame);
            // A push result of 0 means the frame was accepted. -1 flushes the whole queue and
            // reports it; -2 reports a rejection. In every non-zero case the new frame goes back
            // to the pool.
            if (ret != 0) {
                if (ret == -1) {
                    framePool.recycleAll(frameBuffer.drain());
                    if (callback != null) {
                        callback.onFrameBufferFlushed(session);
                    }
                }
                if (ret == -2) {
                    if (callback != null) {
                        callback.onFrameRejected(session);
                    }
                }
                framePool.recycle(encodedFrame);
            } else {
                // Each accepted frame posts the loop again, so a loop that exited on an empty
                // queue resumes.
                synchronized (handlerLock) {
                    if (handler != null) {
                        handler.post(frameLoop);
                    }
                }
                synchronized (statsLock) {
                    receivedFrames++;
                }
            }
        }
    }

    /**
     * Needs offset+4 below the array length, so with offset 20 an array of 24 bytes or fewer
     * returns false. Example: a byte 0x65 masks to 5 and returns true; 0x41 masks to 1 and returns
     * false.
     */
    private boolean hasStartCode(byte[] data, int offset) {
        // NAL unit type 1 is a non-IDR slice; anything else counts as a key frame
        if (data == null || offset < 0 || offset + 4 >= data.length) {
            return false;
        }
        return (0x1 != (0x1F & data[offset + 4]));
    }

    /**
     * Must run on the worker and is called under codecLock. It optionally builds a shared EGL
     * context first, picks the decoder type from codec type and frame size, and returns the native
     * result, where non-zero means failure.
     */
    private int registerDecoder(int width, int height) {
        threadGuard.check();
        if (ConfigStore.getBoolean(ConfigKey.HW_DECODE_USE_EGL, false)) {
            synchronized (eglLock) {
                setupEgl(eglContext);
            }
        }
        decoderType = CodecSelector.selectDecoder(codecType, width, height);
        return videoNative.registerDecoder(decoderType, width, height);
    }

    @Override
    public boolean isHardwareDecoder() {
        synchronized (codecLock) {
            return CodecSelector.isHardware(decoderType);
        }
    }

    @Override
    public boolean setRenderer(IVideoRender renderer, boolean mirror, int scalingType) {
        Trace.info(tag, getSessionId(), "setup renderer");
        if (renderer != null) {
            if (renderer.isAttachedToSession()) {
                if (renderer.getAttachedSession() == getSessionId()) {
                    if (renderer.isExternalRender()) {
                        Trace.info(tag, getSessionId(), "setup renderer done");
                        return true;
                    } else {
                        GlVideoRenderer glR = (GlVideoRenderer) renderer;
                        glR.setMirror(mirror);
                        glR.setScalingType(VideoUtils.toScalingType(scalingType));
                        glR.refreshLayout();
                        Trace.info(tag, getSessionId(), "setup renderer done");
                        return true;
                    }
                } else {
                    throw new RuntimeException("render session conflict!");
                }
            } else {
                if (!renderer.attachToSession(getSessionId())) {
                    Trace.error(tag, getSessionId(), "try attachToSession session error");
                    return false;
                } else {
                    if (renderer.isExternalRender()) {
                        if (!renderer.initialize()) {
                            Trace.error(tag, getSessionId(), "render init error");
                            return false;
                        }
                    } else {
                        GlVideoRenderer glR = (GlVideoRenderer) renderer;
                        glR.init(eglContext, this);
                        glR.setMirror(mirror);
                        glR.setScalingType(VideoUtils.toScalingType(scalingType));
                        glR.refreshLayout();
                    }
                }
            }
        }

        // Mirror and scaling are stored only when a renderer is given; with null, the previous
        // values stay.
        synchronized (rendererLock) {
            if (this.renderer != null) {
                this.renderer.release();
                this.renderer = null;
            }
            this.renderer = renderer;
            if (renderer != null) {
                this.mirror = mirror;
                this.scalingType = scalingType;
            }
        }

        final CountDownLatch latch = new CountDownLatch(1);

        boolean ok = false;
        synchronized (handlerLock) {
            if (handler == null) {
                // With no worker there is nothing to rebuild now; startWorker wraps the stored
                // renderer when it runs.
                return true;
            }
            // Put at the front of the queue so the native renderer is rebuilt before any pending
            // decode; the caller waits for it to finish.
            ok = handler.postAtFrontOfQueue(new Runnable() {

                @Override
                public void run() {
                    synchronized (rendererLock) {
                        videoNative.setRenderer(0);
                        if (nativeRenderer != null) {
                            nativeRenderer.release();
                            nativeRenderer = null;
                        }
                        if (VideoReceiver.this.renderer != null) {
                            nativeRenderer = new NativeVideoRenderer(
                                    VideoReceiver.this.renderer);
                            videoNative.setRenderer(nativeRenderer.nativeHandle);
                        }
                    }
                    latch.countDown();
                }
            });
        }
        if (ok) {
            ThreadHelper.await(latch);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean setNativeHandle(final long handle) {
        // The handle is stored first so a later startWorker applies it. With no worker this
        // returns true; otherwise it returns the native result from the worker.
        synchronized (surfaceLock) {
            this.nativeHandle = handle;
        }
        return !isWorkerRunning()
                || callOnWorker(new Callable<Boolean>() {

                    @Override
                    public Boolean call() throws Exception {
                        return videoNative.setNativeHandle(handle);
                    }
                });
    }

    /**
     * Native sink callbacks are reposted to the worker so the sender callback runs there; with no
     * worker they are dropped.
     */
    @Override
    public void onNativeEvent(final long sessionId, final boolean createReq, final String reqInfo) {
        synchronized (handlerLock) {
            if (handler != null) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onNativeEvent(sessionId, createReq, reqInfo);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDelay(final int delay) {
        // Kept for getStats, even when the callback is dropped because no worker is running.
        synchronized (statsLock) {
            lastDelayMs = delay;
        }
        synchronized (handlerLock) {
            if (handler != null) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onDelay(getSessionId(), delay);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onStalled() {
        synchronized (handlerLock) {
            if (handler != null) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onStalled(getSessionId());
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onSizeChanged(final int width, final int height, final int rotation) {
        // The latest size is cached for getStats before the callback is forwarded.
        synchronized (statsLock) {
            lastWidth = width;
            lastHeight = height;
        }
        synchronized (handlerLock) {
            if (handler != null) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSizeChanged(
                                    getSessionId(), width, height, rotation);
                        }
                    }
                });
            }
        }
    }

    /**
     * Replaces any existing EGL base, logging it as an error, and gives the new context to the
     * native layer for sharing.
     */
    private void setupEgl(EglBase.Context sharedContext) {
        if (eglBase != null) {
            Trace.error(tag, "Egl context already set.");
            eglBase.release();
            eglBase = null;
        }
        eglBase = EglFactory.create(sharedContext);
        videoNative.setSharedContext(eglBase.getContext());
    }

    /**
     * Snapshots the counters and cached values under statsLock. It also adds a freeze still in
     * progress: with the last decode at 10000, now at 10900 and a 400 ms threshold, 900 ms is
     * added and the check time moves to 10900.
     */
    @Override
    public ReceiverStats getStats() {
        ReceiverStats stats = new ReceiverStats();

        synchronized (statsLock) {
            stats.delay = lastDelayMs;
            stats.width = lastWidth;
            stats.height = lastHeight;
            stats.decodedFrames = decodedFrames;
            stats.receivedFrames = receivedFrames;

            long now = System.currentTimeMillis();
            if (now - lastCheckTime > freezeThresholdMs) {
                frozenTime += (now - lastCheckTime);
                lastCheckTime = now;
            }
            // Freeze time is capped at 2000 ms per poll, so 2500 is reported as 2000; the total is
            // then cleared either way.
            stats.freezeTime = (frozenTime > 2000 ? 2000 : frozenTime);
            frozenTime = 0;
        }

        return stats;
    }
}
