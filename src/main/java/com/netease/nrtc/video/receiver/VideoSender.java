/*
 * Takes frames from an IVideoCapturer and runs them on one HandlerThread, the sender thread, where
 * a VideoNative instance crops, scales, rotates, optionally filters, encodes and renders them.
 * Byte-buffer frames are copied on the capture thread into one of two reusable slots and handed
 * over by posting to the sender thread, which frees the slot when done, so a frame that finds both
 * slots busy is counted as dropped. Other threads mostly store configuration (codec, crop ratio,
 * scale, bitrate, fps, orientation) together with dirty flags under small per-topic locks, and the
 * next frame on the sender thread reads those flags to re-register or retune the native encoder.
 * Encoded output returns through onEncoded on the sender thread, is copied into a reused
 * EncodedFrame, RTP-packetized and pushed to the PacketSink while publishing. The constructor
 * starts the thread and native sender, setCapturer must come before startCapture, and release
 * stops capture, frees native resources and quits the looper.
 */
package com.netease.nrtc.video.receiver;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.netease.nrtc.base.Size;
import com.netease.nrtc.base.ThreadUtils;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.thread.ThreadChecker;
import com.netease.nrtc.base.thread.ThreadHelper;
import com.netease.nrtc.engine.impl.Engine;
import com.netease.nrtc.engine.impl.PacketSink;
import com.netease.nrtc.monitor.Monitor;
import com.netease.nrtc.sdk.common.VideoFrame;
import com.netease.nrtc.sdk.video.IVideoCapturer;
import com.netease.nrtc.bitrate.BitrateController;
import com.netease.nrtc.utility.video.VideoUtils;
import com.netease.nrtc.utility.video.YuvDumper;
import com.netease.nrtc.video.EncodedFrame;
import com.netease.nrtc.video.FrameEncodedCallback;
import com.netease.nrtc.video.FrameRateController;
import com.netease.nrtc.video.VideoNative;
import com.netease.nrtc.video.VideoNativeSink;
import com.netease.nrtc.video.capture.CameraCapturer;
import com.netease.nrtc.video.codec.CodecConfig;
import com.netease.nrtc.video.codec.CodecUtils;
import com.netease.nrtc.video.common.CodecSelector;
import com.netease.nrtc.video.common.SenderCallback;
import com.netease.nrtc.video.common.VideoFormat;
import com.netease.nrtc.video.frame.I420Buffer;
import com.netease.nrtc.video.gl.EglBase;
import com.netease.nrtc.video.gl.SurfaceTextureHelper;
import com.netease.nrtc.video.render.GlVideoRenderer;
import com.netease.nrtc.video.render.IVideoRender;
import com.netease.nrtc.video.render.NativeVideoRenderer;
import com.netease.nrtc.video.render.RenderCommon;
import com.netease.nrtc.video.render.RendererEvents;
import com.netease.nrtc.video.transport.rtp.RtpPacketizer;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

class VideoSender
extends BaseSender
implements FrameEncodedCallback, VideoNativeSink.FrameListener, RendererEvents {
    private static final String TAG = "VideoSender";
    /**
     * The constructor's first sender-thread task ends with detachThread on this checker, and
     * sender-only methods call checkIsOnValidThread on it.
     */
    private ThreadChecker senderThread;
    /**
     * Guarded by handlerLock and set to null in release, after which the run, call and post
     * helpers no longer reach the sender thread.
     */
    private Handler handler;
    private Context context;
    private PacketSink packetSink;
    private IVideoCapturer capturer;
    private final Object capturerLock;
    /**
     * Starts true and is recomputed by setCapturer; while it is true, changeCaptureFormat leaves
     * the capturer unchanged.
     */
    private boolean isExternalCapturer;
    private SurfaceTextureHelper textureHelper;
    private FrameRateController frameRateController;
    private RtpPacketizer packetizer;
    /**
     * Requested output size, guarded by sizeLock and written by startCapture and setVideoProfile;
     * the crop step scales so that its smaller side matches the smaller of these two.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Atomic so the public setters can flip them from any thread while the sender thread reads
     * them once per frame; the filter format accepts only 1 or 13.
     */
    private AtomicBoolean frameFilterEnabled;
    private AtomicInteger frameFilterFormat;
    /**
     * Written on the capture thread for each accepted frame without a lock and read back by
     * getCaptureFormat.
     */
    private int captureWidth;
    private int captureHeight;
    private int captureFormat;
    /**
     * Increases once per frame of type 1 and wraps to 0 when it reaches 127, so the values written
     * into frames run from 0 to 126.
     */
    private byte packetSeq;
    /**
     * Reused across packets and reallocated to dataLen + 24 bytes only when an encoded frame no
     * longer fits.
     */
    private byte[] packetBuffer;
    /**
     * Holds a copy of the native encoder output; it grows to the largest dataLen seen and is
     * shared with encodedFrame.data.
     */
    private byte[] frameBuffer;
    private SenderCallback callback;
    private long sentFrames;
    private final Object cameraNameLock;
    private String openingCameraName;
    /**
     * Filter input and output buffers, allocated together for a square of the larger output side
     * in the filter format, so a rotated frame fits either way round.
     */
    private byte[] encodeBuffer;
    private byte[] encodeMirrorBuffer;
    // two capture buffers handed over to the sender thread
    private byte[][] yuvBuffers;
    /**
     * A true entry means the slot of the same index may be claimed; the constructor marks both
     * entries free.
     */
    private boolean[] bufferFree;
    /**
     * Guards bufferFree and the clearing of yuvBuffers; claiming and releasing slots happen on
     * different threads.
     */
    private final Object bufferLock;
    /**
     * Wraps renderer for the native side; its nativeHandle is what nativeSender.setRenderer
     * receives.
     */
    private NativeVideoRenderer nativeRenderer;
    private IVideoRender renderer;
    private final Object rendererLock;
    private final Object handlerLock;
    private VideoNative nativeSender;
    private final Object sizeLock;
    private final Object frameParamLock;
    /**
     * Parameters of the last frame seen on the sender thread, guarded by frameParamLock; comparing
     * against them detects size, rotation and fps changes, and frameRate also caps getTargetFps.
     */
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;
    private int frameRate;
    /**
     * Cached results of the last crop and scale computation; onByteBufferFrame writes and reads
     * them on the sender thread, recomputing only when the crop is marked changed.
     */
    private int cropWidth;
    private int cropHeight;
    private int scaledWidth;
    private int scaledHeight;
    /**
     * Passed to VideoUtils.cropSize; a change sets cropDirty so the next byte-buffer frame
     * recomputes the crop.
     */
    private int cropRatio;
    private boolean cropDirty;
    /**
     * Passed to the packetizer for every packet, and registerCodec builds a CodecConfig string
     * only when it is at least 1 and codecType is 1.
     */
    private int protocolVersion;
    /**
     * Starts true so the first frame that reaches the encode step registers a codec;
     * enableSending, setCodec, checkCodecReset and size changes set it again.
     */
    private boolean codecDirty;
    /**
     * Encoder size before scaling, derived from each frame's oriented output size; codecFormat
     * stays -1 until setCodec.
     */
    private int codecWidth;
    private int codecHeight;
    private int codecFormat;
    private boolean highProfile;
    /**
     * Result of CodecSelector.selectCodec; isSoftwareCodec treats type 5 as software, and the
     * fallback chains branch on it.
     */
    private int codecType;
    private boolean skipFrame;
    /**
     * Comes from BitrateController's default on a non-qos registration or from
     * updateVideoEncoderProfile; only a positive value that differs from the current one is
     * accepted from the latter.
     */
    private int targetBitrate;
    /**
     * Factor in (0, 1] applied to codecWidth and codecHeight with roundDownTo4, set by
     * updateVideoEncoderProfile and reset to 1 by a non-qos registration.
     */
    private float scale;
    private boolean scaleChanged;
    private final Object configLock;
    /**
     * Raised by updateVideoEncoderProfile and consumed at the start of the next undropped frame;
     * registerCodec clears both, since a registration already carries the current fps and bitrate.
     */
    private boolean needUpdateBitrate;
    private boolean needUpdateFps;
    /**
     * One VideoFrame reused for every filter callback; the callback may change its size, rotation,
     * format and dualInput, and those values are read back afterwards.
     */
    private VideoFrame filterFrame;
    private boolean firstFrameReported;
    private boolean filterReported;
    /**
     * Counts down from 2, so the first two frames that reach the encode step are passed over
     * before any frame is encoded.
     */
    private int framesToSkip;
    /**
     * Single frame object filled by cacheEncodedFrame and read by sendEncodedFrame, both on the
     * sender thread.
     */
    private EncodedFrame encodedFrame;
    /**
     * Sending, rendering, publishing and local recording flags; the first and last two are guarded
     * by stateLock and renderingEnabled by renderLock.
     */
    private boolean sendingEnabled;
    private final Object stateLock;
    private boolean renderingEnabled;
    private final Object renderLock;
    private boolean publishEnabled;
    private boolean localRecordEnabled;
    private long channelId;
    private final Object channelLock;
    /**
     * Read once per frame through getDeviceOrientation and combined with the frame rotation and
     * the display rotation.
     */
    private int deviceOrientation;
    private final Object orientationLock;
    /**
     * Guarded by configLock rather than orientationLock; its sum with deviceOrientation gives the
     * orientation passed to encodeFrame.
     */
    private int captureOrientation;
    /**
     * Set only by the capturer observer and by stopCapture; setCapturer and startCapture refuse to
     * act while it is true.
     */
    private AtomicBoolean capturing;
    /**
     * Shared GL context given to a new SurfaceTextureHelper, to GL renderers and, on the texture
     * path, to the encoder; changing it does not touch objects already created.
     */
    private EglBase.Context eglContext;
    private final Object eglLock;
    /**
     * Set by setKeyFrameFlag; while the interval is -1 a set send flag skips one frame and is
     * cleared, and a set publish flag skips every frame until it is cleared.
     */
    private AtomicBoolean qosSendFlag;
    private AtomicBoolean qosPublishFlag;
    private int requestFps;
    /**
     * -1 lets every frame through to the flag checks; any other value N encodes only frames whose
     * counter is a multiple of N.
     */
    private int keyFrameInterval;
    /**
     * Multiplier of the 20-second statistics interval; resetQosLevel puts it back to 1.
     */
    private int qosLevel;
    private int adjustCount;
    /**
     * Statistics since the last report, guarded by fpsLock and zeroed after each report.
     */
    private long lastFpsTime;
    private long cameraFrameCount;
    private long droppedByBuffer;
    private long droppedByFps;
    private final Object fpsLock;
    /**
     * In onByteBufferFrame, for front-mirror frames encodeAllowed gates the preview mirror and
     * encodeForced gates the encode mirror; volatile because the setters run on other threads.
     */
    private volatile boolean encodeAllowed;
    private volatile boolean encodeForced;
    /**
     * frameCounter counts frames past the initial skip and sendCounter those actually encoded;
     * release logs their difference.
     */
    private long frameCounter;
    private long sendCounter;
    /**
     * The dump size is kept so that a change in rotated frame size closes the current dump and
     * starts a new one.
     */
    private YuvDumper yuvDumper;
    private int dumpWidth;
    private int dumpHeight;
    private IVideoCapturer.VideoCapturerObserver capturerObserver;
    private CameraCapturer.CameraEventsListener cameraEvents;
    private CameraCapturer.CameraSwitchListener cameraSwitchEvents;

    /**
     * Private; instances come from create. Field defaults are set first, then the thread, handler
     * and native sender under handlerLock.
     */
    private VideoSender(Context context, PacketSink packetSink, SenderCallback callback) {
        this.capturerLock = new Object();
        this.isExternalCapturer = true;
        this.frameFilterEnabled = new AtomicBoolean(false);
        this.frameFilterFormat = new AtomicInteger(13);
        this.packetSeq = 0;
        this.sentFrames = 0;
        this.cameraNameLock = new Object();
        this.yuvBuffers = new byte[2][];
        this.bufferFree = new boolean[2];
        this.bufferLock = new Object();
        this.nativeRenderer = null;
        this.renderer = null;
        this.rendererLock = new Object();
        this.handlerLock = new Object();
        this.sizeLock = new Object();
        this.frameParamLock = new Object();
        this.cropRatio = 0;
        this.cropDirty = true;
        this.protocolVersion = 2;
        this.codecDirty = true;
        this.codecFormat = -1;
        this.highProfile = false;
        this.codecType = 1;
        this.skipFrame = false;
        this.targetBitrate = 0;
        this.scale = 1.0f;
        this.configLock = new Object();
        this.filterFrame = new VideoFrame();
        this.firstFrameReported = false;
        this.filterReported = false;
        this.framesToSkip = 2;
        this.encodedFrame = new EncodedFrame();
        this.sendingEnabled = false;
        this.stateLock = new Object();
        this.renderingEnabled = false;
        this.renderLock = new Object();
        this.publishEnabled = false;
        this.localRecordEnabled = false;
        this.channelLock = new Object();
        this.deviceOrientation = 0;
        this.orientationLock = new Object();
        this.captureOrientation = 0;
        this.capturing = new AtomicBoolean(false);
        this.eglContext = null;
        this.eglLock = new Object();
        this.qosSendFlag = new AtomicBoolean(false);
        this.qosPublishFlag = new AtomicBoolean(false);
        this.keyFrameInterval = -1;
        this.qosLevel = 1;
        this.adjustCount = 0;
        this.lastFpsTime = 0;
        this.cameraFrameCount = 0;
        this.droppedByBuffer = 0;
        this.droppedByFps = 0;
        this.fpsLock = new Object();
        this.encodeAllowed = true;
        this.encodeForced = false;
        this.frameCounter = 0;
        this.sendCounter = 0;
        this.yuvDumper = null;
        // Called on the capturer's thread; frame callbacks validate, copy into a slot and post to
        // the sender thread, returning 0 on success or a negative code.
        this.capturerObserver = new IVideoCapturer.VideoCapturerObserver(){

            @Override
            public void onCapturerStarted(boolean success) {
                // The capturing flag follows the capturer's own report, so startCapture returning
                // does not yet mean capturing is true.
                VideoSender.this.capturing.set(success);
                Trace.info(VideoSender.TAG, "onCapturerStarted -> " + success);
                if (VideoSender.this.callback != null) {
                    VideoSender.this.callback.onCapturerStarted(success);
                }
            }

            @Override
            public void onCapturerStopped() {
                VideoSender.this.capturing.set(false);
                Trace.info(VideoSender.TAG, "onCapturerStopped");
                if (VideoSender.this.callback != null) {
                    VideoSender.this.callback.onCapturerStopped();
                }
            }

            @Override
            public int onByteBufferFrameCaptured(byte[] data, final int length, final int width, final int height, final int rotation, final int frameRate, final int format, final long timestamp, final boolean frontMirror) {
                // Checks run in order and return -1 for a bad buffer, -2 for too many pixels or a
                // length that differs from VideoUtils.frameSize, -3 for rotation not a multiple of
                // 90, -4 for fps of zero or less, -5 for a format other than 13 or 1; for example
                // rotation 270 passes and 45 returns -3.
                if (data == null || length <= 0 || data.length < length) {
                    Trace.error(VideoSender.TAG, "Illegal data length!");
                    return -1;
                }
                if (width * height > 2073600 || VideoUtils.frameSize(format, width, height) != length) {
                    Trace.error(VideoSender.TAG, "Illegal width or height!");
                    return -2;
                }
                if (rotation % 90 != 0) {
                    Trace.error(VideoSender.TAG, "Illegal rotation value, must be times of 90!");
                    return -3;
                }
                if (frameRate <= 0) {
                    Trace.error(VideoSender.TAG, "Illegal frameRate, must greater than 0!");
                    return -4;
                }
                if (format != 13 && format != 1) {
                    Trace.error(VideoSender.TAG, "Unknown image format!");
                    return -5;
                }
                Object object = VideoSender.this.fpsLock;
                synchronized (object) {
                    // Counted before the slot check, so frames later dropped for lack of a slot
                    // still count as camera input in the statistics.
                    VideoSender.this.cameraFrameCount = 1 + VideoSender.this.cameraFrameCount;
                }
                VideoSender.this.captureWidth = width;
                VideoSender.this.captureHeight = height;
                // Returns -1 when both slots are still held by frames the sender thread has not
                // finished; the frame is then dropped with -10.
                final int bufferIndex = VideoSender.this.acquireBufferIndex();
                if (bufferIndex == -1) {
                    Object object2 = VideoSender.this.fpsLock;
                    synchronized (object2) {
                        VideoSender.this.droppedByBuffer = 1 + VideoSender.this.droppedByBuffer;
                        return -10;
                    }
                }
                byte[] dataCopy = VideoSender.this.yuvBuffers[bufferIndex];
                // The slot array grows to the whole source array length but only length bytes are
                // copied; a slot that is large enough is reused as is.
                if (dataCopy == null || dataCopy.length < data.length) {
                    dataCopy = new byte[data.length];
                    VideoSender.this.yuvBuffers[bufferIndex] = dataCopy;
                }
                System.arraycopy(data, 0, dataCopy, 0, length);
                // Dumping happens here on the capture thread, from the caller's array.
                if (Engine.dumpCaptureYuv) {
                    VideoSender.this.dumpYuvFrame(data, length, width, height, frameRate, rotation, format);
                }
                // The task carries the slot index, and onByteBufferFrame releases it; rotation %
                // 360 normalizes, for example 450 becomes 90.
                if (!VideoSender.this.postOnSenderThread(new Runnable(){

                    @Override
                    public void run() {
                        VideoSender.this.onByteBufferFrame(bufferIndex, length, width, height, format, frameRate, rotation % 360, frontMirror, timestamp);
                    }
                })) {
                    // If the post fails, the sender thread will never free this slot, so it is
                    // released here before reporting -10.
                    VideoSender.this.releaseBufferIndex(bufferIndex);
                    return -10;
                }
                // Statistics are updated on the capture thread, and only for frames handed over
                // successfully.
                VideoSender.this.updateFpsStats();
                return 0;
            }

            @Override
            public int onByteBufferFrameCaptured(ByteBuffer data, final int length, final int width, final int height, final int rotation, final int frameRate, final int format, final long timestamp, final boolean frontMirror) {
                // Unlike the array variant, all remaining bytes are copied into the slot while
                // processing uses length; reading advances the caller's buffer position.
                if (data == null || data.remaining() < length) {
                    Trace.error(VideoSender.TAG, "Illegal data length!");
                    return -1;
                }
                if (width * height > 2073600 || VideoUtils.frameSize(format, width, height) != length) {
                    Trace.error(VideoSender.TAG, "Illegal width or height!");
                    return -2;
                }
                if (rotation % 90 != 0) {
                    Trace.error(VideoSender.TAG, "Illegal rotation value, must be times of 90!");
                    return -3;
                }
                if (frameRate <= 0) {
                    Trace.error(VideoSender.TAG, "Illegal frameRate, must greater than 0!");
                    return -4;
                }
                if (format != 13 && format != 1) {
                    Trace.error(VideoSender.TAG, "Unknown image format!");
                    return -5;
                }
                Object object = VideoSender.this.fpsLock;
                synchronized (object) {
                    VideoSender.this.cameraFrameCount = 1 + VideoSender.this.cameraFrameCount;
                }
                VideoSender.this.captureWidth = width;
                VideoSender.this.captureHeight = height;
                int dataLength = data.remaining();
                final int bufferIndex = VideoSender.this.acquireBufferIndex();
                if (bufferIndex == -1) {
                    Object object2 = VideoSender.this.fpsLock;
                    synchronized (object2) {
                        VideoSender.this.droppedByBuffer = 1 + VideoSender.this.droppedByBuffer;
                        return -10;
                    }
                }
                byte[] dataCopy = VideoSender.this.yuvBuffers[bufferIndex];
                if (dataCopy == null || dataCopy.length < dataLength) {
                    dataCopy = new byte[dataLength];
                    VideoSender.this.yuvBuffers[bufferIndex] = dataCopy;
                }
                data.get(dataCopy, 0, dataLength);
                if (Engine.dumpCaptureYuv) {
                    // Here the dump reads from the slot copy, because the source buffer has
                    // already been consumed.
                    VideoSender.this.dumpYuvFrame(dataCopy, dataLength, width, height, frameRate, rotation, format);
                }
                if (!VideoSender.this.postOnSenderThread(new Runnable(){

                    @Override
                    public void run() {
                        VideoSender.this.onByteBufferFrame(bufferIndex, length, width, height, format, frameRate, rotation % 360, frontMirror, timestamp);
                    }
                })) {
                    VideoSender.this.releaseBufferIndex(bufferIndex);
                    return -10;
                }
                VideoSender.this.updateFpsStats();
                return 0;
            }

            @Override
            public int onTextureFrameCaptured(final int width, final int height, final int textureId, final float[] texMatrix, final int rotation, final int frameRate, final long timestamp, final boolean frontMirror) {
                // Texture frames skip validation and slots; if the post fails, onTextureFrame will
                // not run, so the texture is handed back here. The method returns 0 either way.
                if (!VideoSender.this.postOnSenderThread(new Runnable(){

                    @Override
                    public void run() {
                        VideoSender.this.onTextureFrame(width, height, textureId, texMatrix, rotation % 360, frameRate, timestamp, frontMirror);
                    }
                })) {
                    VideoSender.this.textureHelper.returnTextureFrame();
                }
                return 0;
            }
        };
        // Each camera event is forwarded to SenderCallback.onCameraEvent with the current channel
        // id, a fixed numeric code for that event and a text argument.
        this.cameraEvents = new CameraCapturer.CameraEventsListener(){

            @Override
            public void onCameraError(String error) {
                Trace.info(VideoSender.TAG, "onCamera Error :" + error);
                if (VideoSender.this.callback != null) {
                    VideoSender.this.callback.onCameraEvent(VideoSender.this.getChannelId(), 2, error);
                }
            }

            @Override
            public void onCameraFreezed(String error) {
                Trace.info(VideoSender.TAG, "onCameraFreezed :" + error);
                if (VideoSender.this.callback != null) {
                    VideoSender.this.callback.onCameraEvent(VideoSender.this.getChannelId(), 3, error);
                }
            }

            @Override
            public void onCameraOpening(String cameraName) {
                Object object = VideoSender.this.cameraNameLock;
                synchronized (object) {
                    // Stored under cameraNameLock because it arrives on the camera's thread.
                    VideoSender.this.openingCameraName = cameraName;
                }
                Trace.info(VideoSender.TAG, "onCameraOpening :" + cameraName);
                if (VideoSender.this.callback != null) {
                    VideoSender.this.callback.onCameraEvent(VideoSender.this.getChannelId(), 1, cameraName);
                }
            }

            @Override
            public void onCameraOpened() {
                if (VideoSender.this.callback != null) {
                    VideoSender.this.callback.onCameraEvent(VideoSender.this.getChannelId(), 5, "open success");
                }
            }

            @Override
            public void onCameraClosed() {
                Trace.info(VideoSender.TAG, "onCameraClosed");
                if (VideoSender.this.callback != null) {
                    VideoSender.this.callback.onCameraEvent(VideoSender.this.getChannelId(), 4, "");
                }
            }
        };
        // Switch results are forwarded with their own event codes; a success carries the
        // front-camera flag as the string "true" or "false".
        this.cameraSwitchEvents = new CameraCapturer.CameraSwitchListener(){

            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                Trace.info(VideoSender.TAG, "onCameraSwitchDone :front=" + isFrontCamera);
                if (VideoSender.this.callback != null) {
                    VideoSender.this.callback.onCameraEvent(VideoSender.this.getChannelId(), 10, Boolean.toString(isFrontCamera));
                }
            }

            @Override
            public void onCameraSwitchError(String reason) {
                Trace.info(VideoSender.TAG, "onCameraSwitchError :" + reason);
                if (VideoSender.this.callback != null) {
                    VideoSender.this.callback.onCameraEvent(VideoSender.this.getChannelId(), 11, reason);
                }
            }
        };
        Object object = this.handlerLock;
        // handlerLock stays held for the whole setup, including the blocking wait in
        // runOnSenderThread, so the first sender-thread task must not take handlerLock.
        synchronized (object) {
            this.context = context;
            this.packetSink = packetSink;
            this.callback = callback;
            this.frameRateController = new FrameRateController();
            this.packetizer = new RtpPacketizer();
            HandlerThread handlerThread = new HandlerThread("", -8);
            handlerThread.start();
            this.handler = new Handler(handlerThread.getLooper());
            this.senderThread = new ThreadChecker();
            // Both capture slots start free.
            Arrays.fill(this.bufferFree, true);
            this.nativeSender = new VideoNative();
            // Called from the constructing thread, so the native setup is posted and the
            // constructor blocks until it has run on the sender thread.
            this.runOnSenderThread(new Runnable(){

                @Override
                public void run() {
                    // The native object is created and wired on the sender thread: this object
                    // becomes the encode callback and the frame listener of a new VideoNativeSink.
                    VideoSender.this.nativeSender.create(0L);
                    VideoSender.this.nativeSender.setEncodedCallback(VideoSender.this);
                    VideoSender.this.nativeSender.setSink(new VideoNativeSink(VideoSender.this.context, 0L, VideoSender.this));
                    VideoSender.this.senderThread.detachThread();
                }
            });
            return;
        }
    }

    /**
     * Returns the statistics logging interval to 20 seconds; setVideoProfile calls it after a
     * profile change.
     */
    private void resetQosLevel() {
        Object object = this.fpsLock;
        synchronized (object) {
            this.qosLevel = 1;
        }
    }

    // logs capture statistics, the interval grows by 20s every second report
    private void updateFpsStats() {
        // Example: with qosLevel 1, the first report comes at least 20000 ms after lastFpsTime and
        // makes adjustCount 1; the next, 20000 ms later, makes it 2 and raises qosLevel to 2, so
        // the third waits 40000 ms. Because the interval is at least 20000 ms, the division below
        // never divides by zero.
        int requestFps;
        int controllerIn;
        int cameraFps;
        int controllerOut;
        Object fpsLock = this.fpsLock;
        synchronized (fpsLock) {
            long now = SystemClock.elapsedRealtime();
            long frameTime = now - this.lastFpsTime;
            if (frameTime < (long)(this.qosLevel * 20000)) {
                return;
            }
            // Lock order here is fpsLock, then sizeLock, and getTargetFps below takes
            // frameParamLock.
            Object object = this.sizeLock;
            synchronized (object) {
                requestFps = this.requestFps;
            }
            // Rounds to the nearest integer: 600 frames over 20010 ms gives (600000 + 10005) /
            // 20010 = 30.
            cameraFps = (int)((1000 * this.cameraFrameCount + frameTime / 2) / frameTime);
            controllerIn = this.frameRateController.getInputFps();
            controllerOut = this.frameRateController.getOutputFps();
            Trace.info(VideoSender.TAG, "Camera input:" + this.cameraFrameCount + ", dropByBuffer:" + this.droppedByBuffer + ", dropByFPS:" + this.droppedByFps);
            Trace.info(VideoSender.TAG, "Camera Fps:" + cameraFps + ", Controller In:" + controllerIn + ", Controller Out:" + controllerOut);
            Trace.info(VideoSender.TAG, "Request Fps:" + requestFps + ", Target Fps:" + this.getTargetFps());
            this.adjustCount = 1 + this.adjustCount;
            if (this.adjustCount % 2 == 0) {
                ++this.qosLevel;
            }
            this.cameraFrameCount = 0;
            this.droppedByFps = 0;
            this.droppedByBuffer = 0;
            this.lastFpsTime = SystemClock.elapsedRealtime();
            return;
        }
    }

    /**
     * Blocks until r2 has run on the sender thread. Off that thread it posts a wrapper that counts
     * down a latch; on it, it runs r2 inline and rethrows exceptions wrapped; with no handler, r2
     * is skipped silently.
     */
    private void runOnSenderThread(final Runnable r2) {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        boolean posted;
        Object object = this.handlerLock;
        synchronized (object) {
            if (this.handler != null) {
                if (this.handler.getLooper().getThread() != Thread.currentThread()) {
                    posted = this.handler.post(new Runnable(){

                        @Override
                        public void run() {
                            r2.run();
                            countDownLatch.countDown();
                        }
                    });
                } else {
                    try {
                        r2.run();
                    }
                    catch (Exception e) {
                        throw new RuntimeException((Throwable)e);
                    }
                    posted = false;
                }
            } else {
                posted = false;
            }
        }
        // The wait happens outside the local handlerLock block so other threads can still post,
        // but it stays held if the caller holds it.
        if (posted) {
            ThreadHelper.awaitUninterruptibly(countDownLatch);
        }
    }

    /**
     * Returns the callable's result from the sender thread, or false when there is no handler, the
     * post is rejected, or the callable throws there. A throw is swallowed on the posted path but
     * rethrown wrapped when called inline.
     */
    private boolean callOnSenderThread(final Callable<Boolean> callable) {
        class Result {
            public boolean value = false;
        }
        // The local holder is written on the sender thread and read after the latch, which makes
        // the write visible to the waiting thread.
        final Result result = new Result();
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        boolean posted;
        Object object = this.handlerLock;
        synchronized (object) {
            if (this.handler != null) {
                if (this.handler.getLooper().getThread() == Thread.currentThread()) {
                    try {
                        return callable.call();
                    }
                    catch (Exception e) {
                        throw new RuntimeException((Throwable)e);
                    }
                }
                posted = this.handler.post(new Runnable(){

                    @Override
                    public void run() {
                        try {
                            result.value = callable.call();
                        }
                        catch (Exception e) {}
                        countDownLatch.countDown();
                    }
                });
            } else {
                posted = false;
            }
        }
        if (posted) {
            ThreadHelper.awaitUninterruptibly(countDownLatch);
        }
        return result.value;
    }

    /**
     * Does not wait. It runs inline and returns true on the sender thread, otherwise returns the
     * post result, or false with no handler; frame callers use false to hand back slots or
     * textures.
     */
    private boolean postOnSenderThread(Runnable runnable) {
        Object object = this.handlerLock;
        synchronized (object) {
            if (this.handler != null) {
                if (this.handler.getLooper().getThread() == Thread.currentThread()) {
                    try {
                        runnable.run();
                        return true;
                    }
                    catch (Exception e) {
                        throw new RuntimeException((Throwable)e);
                    }
                }
                return this.handler.post(runnable);
            }
            return false;
        }
    }

    @Override
    public boolean setRemoteChannel(final long remoteChannelId) {
        // Blocks the caller until the native call finishes on the sender thread, and returns false
        // if it could not run there.
        return this.callOnSenderThread(new Callable<Boolean>(){

            @Override
            public Boolean call() {
                return VideoSender.this.nativeSender.setRemoteChannel(remoteChannelId);
            }
        });
    }

    /**
     * Reselects a codec for the current format and unscaled codec size; if the choice differs from
     * codecType, the next encodable frame re-registers.
     */
    @Override
    public void checkCodecReset() {
        Object object = this.configLock;
        synchronized (object) {
            int type = CodecSelector.selectCodec(this.context, this.codecFormat, this.codecWidth, this.codecHeight, Engine.useAlternativeCodec);
            if (this.codecType != type) {
                this.codecDirty = true;
                Trace.info(TAG, "reset video codec");
            }
            return;
        }
    }

    @Override
    public boolean requestRender() {
        // Returns false without posting while rendering is disabled, and false also when the post
        // fails.
        return this.isRenderingEnabled() && this.postOnSenderThread(new Runnable(){

            @Override
            public void run() {
                VideoSender.this.nativeSender.render();
            }
        });
    }

    @Override
    public void refresh() {
        this.postOnSenderThread(new Runnable(){

            @Override
            public void run() {
                VideoSender.this.nativeSender.refresh();
            }
        });
    }

    @Override
    public void setProtocolVersion(int version) {
        // Takes effect at the next registerCodec and for every packet packetized afterwards.
        Object object = this.configLock;
        synchronized (object) {
            Trace.info(TAG, "set protocol ver -> " + version);
            this.protocolVersion = version;
        }
    }

    @Override
    public void setCodec(int format, boolean highProfile, boolean skipFrame) {
        Object object = this.configLock;
        synchronized (object) {
            if (this.codecFormat != format) {
                this.codecFormat = format;
                this.highProfile = highProfile;
                this.skipFrame = skipFrame;
                this.codecDirty = true;
            }
            Trace.info(TAG, "set codec -> format:" + format + ", highProfile:" + highProfile + ", skipFrame:" + skipFrame);
            return;
        }
    }

    @Override
    public void enableRendering(boolean enable) {
        Object object = this.renderLock;
        synchronized (object) {
            this.renderingEnabled = enable;
        }
        Trace.info(TAG, " enable rending -> " + enable);
    }

    public boolean isRenderingEnabled() {
        Object object = this.renderLock;
        synchronized (object) {
            return this.renderingEnabled;
        }
    }

    @Override
    public void enableSending(boolean enable) {
        boolean bReRunIFrame;
        Object object = this.stateLock;
        synchronized (object) {
            bReRunIFrame = !this.sendingEnabled && enable;
            this.sendingEnabled = enable;
        }
        Trace.info(TAG, " enable sending -> " + enable);
        if (bReRunIFrame) {
            this.qosSendFlag.set(false);
            this.qosPublishFlag.set(false);
            Object object2 = this.configLock;
            synchronized (object2) {
                this.codecDirty = true;
            }
        }
    }

    @Override
    public void enablePublish(boolean enable) {
        boolean bReRunIFrame;
        Object object = this.stateLock;
        synchronized (object) {
            bReRunIFrame = !this.publishEnabled && enable;
            this.publishEnabled = enable;
        }
        Trace.info(TAG, -300000L, " enable publish -> " + enable);
        if (bReRunIFrame) {
            this.qosSendFlag.set(false);
            this.qosPublishFlag.set(false);
        }
    }

    @Override
    public void enableLocalRecord(boolean enable) {
        Object object = this.stateLock;
        synchronized (object) {
            this.localRecordEnabled = enable;
        }
        Trace.info(TAG, " enable local record -> " + enable);
    }

    /**
     * Both flags must be on for encoded frames to be packetized and sent.
     */
    @Override
    public boolean isPublishing() {
        Object object = this.stateLock;
        synchronized (object) {
            return this.sendingEnabled && this.publishEnabled;
        }
    }

    /**
     * Encoding needs sending plus either publishing or local recording; for example with sending
     * and recording on but publishing off, frames are encoded but not sent.
     */
    private boolean shouldEncode() {
        Object object = this.stateLock;
        synchronized (object) {
            return this.sendingEnabled && (this.publishEnabled || this.localRecordEnabled);
        }
    }

    @Override
    public void setFixedCropRatio(int ratio) {
        Object object = this.configLock;
        synchronized (object) {
            if (this.cropRatio == ratio) {
                return;
            }
            this.cropRatio = ratio;
            this.cropDirty = true;
            Trace.info(TAG, "set fixed crop ratio : " + this.cropRatio);
            return;
        }
    }

    @Override
    public void setEncodeAllowed(boolean allow) {
        this.encodeAllowed = allow;
    }

    @Override
    public void setEncodeForced(boolean force) {
        this.encodeForced = force;
    }

    @Override
    public boolean isEncodeAllowed() {
        return this.encodeAllowed;
    }

    @Override
    public boolean isEncodeForced() {
        return this.encodeForced;
    }

    /**
     * Sender thread only; configLock is taken again here although frame handlers already hold it
     * when they call this, which Java's reentrant monitors allow.
     */
    private void updateFrameRate() {
        this.senderThread.checkIsOnValidThread();
        int fps = this.getTargetFps();
        Object object = this.configLock;
        synchronized (object) {
            this.nativeSender.setFrameRate((float)fps);
        }
    }

    private void updateBitrate(int bitrate) {
        this.senderThread.checkIsOnValidThread();
        Object object = this.configLock;
        synchronized (object) {
            this.nativeSender.setBitrate(bitrate);
        }
    }

    /**
     * Texture frames get no crop, filter or qos keyframe gating; they go straight to
     * deliverTextureFrame. A dropped frame (-1) or a nonzero native result hands the texture back
     * at the end.
     */
    private void onTextureFrame(int width, int height, int textureId, float[] texMatrix, int rotation, int frameRate, long timestamp, boolean frontMirror) {
        this.senderThread.checkIsOnValidThread();
        // Timestamps become relative to Engine.timeBase.
        long pts = timestamp - Engine.timeBase;
        // Input is counted before the drop decision, so dropped frames still count towards the
        // controller's input fps.
        this.frameRateController.countInput();
        int result;
        if (this.frameRateController.shouldDropFrame()) {
            Object object = this.fpsLock;
            synchronized (object) {
                this.droppedByFps = 1 + this.droppedByFps;
                result = -1;
            }
        } else {
            // Pending bitrate and fps changes are applied before this frame is delivered.
            Object object = this.configLock;
            synchronized (object) {
                if (this.needUpdateFps) {
                    this.updateFrameRate();
                    this.needUpdateFps = false;
                }
                if (this.needUpdateBitrate) {
                    this.updateBitrate(this.targetBitrate);
                    this.needUpdateBitrate = false;
                }
            }
            // A front-mirror frame is flipped by multiplying its texture matrix with a horizontal
            // flip rather than by touching pixels.
            float[] outTexMatrix = frontMirror ? RenderCommon.multiplyMatrices(texMatrix, RenderCommon.horizontalFlipMatrix()) : texMatrix;
            boolean fpsChanged;
            Object object2 = this.frameParamLock;
            synchronized (object2) {
                if (this.frameWidth != width || this.frameHeight != height || this.frameRotation != rotation) {
                    this.frameWidth = width;
                    this.frameHeight = height;
                    this.frameRotation = rotation;
                }
                if (this.frameRate != frameRate) {
                    this.frameRate = frameRate;
                    fpsChanged = true;
                } else {
                    fpsChanged = false;
                }
            }
            // Reported once per sender lifetime, on the first frame that is not dropped.
            if (!this.firstFrameReported) {
                SenderCallback callback = this.callback;
                if (callback != null) {
                    callback.onFirstFrameAvailable(this.channelId);
                }
                this.firstFrameReported = true;
                Trace.info(TAG, this.channelId, "onFirstFrameAvailable.");
            }
            // A 90 or 270 degree rotation swaps the encoder size; for example 1280x720 at 90 gives
            // codec 720x1280.
            int rot = rotation % 360;
            int encodeWidth;
            int encodeHeight;
            if (rot != 90 && rot != 270) {
                encodeWidth = width;
                encodeHeight = height;
            } else {
                encodeHeight = width;
                encodeWidth = height;
            }
            boolean codecChanged;
            boolean scaleChanged;
            Object object3 = this.configLock;
            synchronized (object3) {
                if (this.codecWidth != encodeWidth || this.codecHeight != encodeHeight) {
                    this.codecDirty = true;
                    this.codecWidth = encodeWidth;
                    this.codecHeight = encodeHeight;
                }
                // scaleChanged is consumed under the same lock that sets it, so a scale update is
                // handled exactly once.
                codecChanged = this.codecDirty;
                if (this.scaleChanged) {
                    this.scaleChanged = false;
                    scaleChanged = true;
                } else {
                    scaleChanged = false;
                }
            }
            boolean sendingEncodeEnabled = this.shouldEncode();
            boolean renderingEnabled = this.isRenderingEnabled();
            if (sendingEncodeEnabled) {
                // Registers with the shared EGL context; on failure it falls back from hardware to
                // software, then disables the alternative codec. codecDirty is cleared even if
                // every attempt fails.
                if (codecChanged) {
                    int ret = this.registerCodec(false, true);
                    if (ret != 0) {
                        if (this.isHardwareCodec()) {
                            Trace.error(TAG, "register codec failed, fallback to sw!");
                            CodecSelector.setHwEncodeEnabled(false);
                            CodecSelector.setHwCodecAllowed(false);
                            ret = this.registerCodec(false, true);
                            if (ret != 0) {
                                Trace.error(TAG, "register codec failed again!");
                            }
                        }
                        if (ret != 0 && this.isSoftwareCodec()) {
                            Engine.useAlternativeCodec = false;
                            if (this.registerCodec(false, true) != 0) {
                                Trace.error(TAG, "register codec failed again!");
                            }
                        }
                    }
                    Object object4 = this.configLock;
                    synchronized (object4) {
                        this.codecDirty = false;
                    }
                } else if (scaleChanged) {
                    if (this.registerCodec(true, true) != 0 && this.isHardwareCodec()) {
                        Trace.error(TAG, "register codec by qos failed, fallback to sw!");
                        CodecSelector.setHwEncodeEnabled(false);
                        CodecSelector.setHwCodecAllowed(false);
                        if (this.registerCodec(true, true) != 0) {
                            Trace.error(TAG, "register codec by qos failed again!");
                        }
                    }
                } else if (fpsChanged) {
                    this.updateFrameRate();
                }
            }
            // Example: display rotation 90 and device orientation 180 give (360 - 270) % 360 = 90;
            // a sum of 0 gives 0. The value is 0 when rendering is off.
            int renderRotation = renderingEnabled ? (360 - (VideoUtils.getDisplayRotation(this.context) + this.getDeviceOrientation()) % 360) % 360 : 0;
            // Both enable flags are passed so the native side decides whether this texture is
            // encoded, rendered or both.
            result = this.nativeSender.deliverTextureFrame(width, height, textureId, outTexMatrix, rotation, pts, sendingEncodeEnabled, renderingEnabled, renderRotation);
        }
        if (result != 0) {
            this.textureHelper.returnTextureFrame();
        }
    }

    /**
     * Main byte-buffer path. Whether the frame is dropped, fails native processing, is rejected by
     * the filter or fails caching, the slot at bufferIndex is released exactly once, either on an
     * early return or at the end.
     */
    private void onByteBufferFrame(int bufferIndex, int length, int width, int height, int format, int frameRate, int rotation, boolean frontMirror, long timestamp) {
        this.senderThread.checkIsOnValidThread();
        long pts = timestamp - Engine.timeBase;
        byte[] buffer = this.yuvBuffers[bufferIndex];
        this.frameRateController.countInput();
        if (this.frameRateController.shouldDropFrame()) {
            Object object = this.fpsLock;
            synchronized (object) {
                this.droppedByFps = 1 + this.droppedByFps;
            }
        } else {
            Object object2 = this.configLock;
            synchronized (object2) {
                if (this.needUpdateFps) {
                    this.updateFrameRate();
                    this.needUpdateFps = false;
                }
                if (this.needUpdateBitrate) {
                    this.updateBitrate(this.targetBitrate);
                    this.needUpdateBitrate = false;
                }
            }
            // Orientation and enable flags are read once so the whole frame uses one consistent
            // set even if other threads change them meanwhile.
            int deviceOrientation = this.getDeviceOrientation();
            int captureOrientation = this.getCaptureOrientation();
            boolean encodeEnabled = this.shouldEncode();
            boolean renderingEnabled = this.isRenderingEnabled();
            boolean cropChanged;
            boolean fpsChanged;
            Object object3 = this.frameParamLock;
            synchronized (object3) {
                // A change in size or rotation forces the crop to be recomputed, and so does a
                // pending cropDirty below.
                if (this.frameWidth == width && this.frameHeight == height && this.frameRotation == rotation) {
                    cropChanged = false;
                } else {
                    this.frameWidth = width;
                    this.frameHeight = height;
                    this.frameRotation = rotation;
                    cropChanged = true;
                }
                if (this.frameRate != frameRate) {
                    this.frameRate = frameRate;
                    fpsChanged = true;
                } else {
                    fpsChanged = false;
                }
            }
            int rotationSum;
            Object object4 = this.configLock;
            synchronized (object4) {
                if (this.cropDirty) {
                    this.cropDirty = false;
                    cropChanged = true;
                }
                // Front-mirror frames subtract the device orientation, others add it: rotation 270
                // with device 90 gives 540 % 360 = 180 when mirrored, and 90 plus 270 gives 0 when
                // not.
                rotationSum = frontMirror ? rotation + 360 - deviceOrientation : deviceOrientation + rotation;
            }
            int processRotation = rotationSum % 360;
            // Example: a front-mirror frame with encodeAllowed true and encodeForced false gives
            // previewMirror true, encodeMirror false, mirror false and maybeDualInput true; with
            // both true, mirror is true and maybeDualInput false, so processFrame mirrors once for
            // preview and encode alike.
            boolean previewMirror = frontMirror && this.isEncodeAllowed();
            boolean encodeMirror = frontMirror && this.isEncodeForced();
            boolean mirror = previewMirror && encodeMirror;
            boolean maybeDualInput = previewMirror != encodeMirror;
            boolean filterEnabled = this.isFrameFilterEnabled();
            int filterFormat = this.getFrameFilterFormat();
            int cropW = this.cropWidth;
            int cropH = this.cropHeight;
            int outWidth = this.scaledWidth;
            int outHeight = this.scaledHeight;
            // Example: if cropSize returns 1280x720 and the request is 640x480, minSide is 480 and
            // ratio 480/720, giving roundDownTo4(853.3) = 852 by 480.
            if (cropChanged) {
                int minSide;
                Object object5 = this.sizeLock;
                synchronized (object5) {
                    minSide = Math.min(this.videoWidth, this.videoHeight);
                }
                Size targetSize = VideoUtils.cropSize(width, height, this.cropRatio);
                cropW = targetSize.getWidth();
                cropH = targetSize.getHeight();
                float ratio = (float)minSide / Math.min(cropW, cropH);
                outWidth = this.roundDownTo4(cropW * ratio);
                outHeight = this.roundDownTo4(cropH * ratio);
                Trace.info(TAG, "video crop (" + width + "" + height + "->" + cropW + "" + cropH + "), scale \uff08" + outWidth + "" + outHeight + ")");
                this.cropWidth = cropW;
                this.cropHeight = cropH;
                this.scaledWidth = outWidth;
                this.scaledHeight = outHeight;
            }
            int mirrorRotation;
            // For 90 or 270 the mirror rotation is added into processFrame's rotation and later
            // passed on: processRotation 90 without mirror sends 0 to processFrame, then the
            // inversion below makes it 90 for the cached frame.
            if (processRotation != 90 && processRotation != 270) {
                mirrorRotation = 0;
            } else {
                mirrorRotation = mirror ? 90 : 270;
            }
            int maxSide = Math.max(outWidth, outHeight);
            // Sized for a square of the larger side so the output fits however the filter rotates
            // it; for example 640x360 sizes the buffer for 640x640.
            int filterSize = VideoUtils.frameSize(filterFormat, maxSide, maxSide);
            if (filterEnabled) {
                byte[] encodeBuffer = this.encodeBuffer;
                if (encodeBuffer == null || filterSize > encodeBuffer.length) {
                    this.encodeBuffer = new byte[filterSize];
                    this.encodeMirrorBuffer = new byte[filterSize];
                }
            }
            // With the filter on, processFrame writes into encodeBuffer so the callback can edit
            // the pixels; otherwise it is given null.
            if (this.nativeSender.processFrame(buffer, length, format, width, height, (processRotation + mirrorRotation) % 360, mirror, cropW, cropH, outWidth, outHeight, filterEnabled ? this.encodeBuffer : null, filterFormat) == 0) {
                if (!this.firstFrameReported) {
                    SenderCallback callback = this.callback;
                    if (callback != null) {
                        callback.onFirstFrameAvailable(this.channelId);
                    }
                    this.firstFrameReported = true;
                    Trace.info(TAG, this.channelId, "onFirstFrameAvailable.");
                }
                // Without mirroring, the deferred rotation is inverted, for example 270 becomes
                // 90.
                if (!mirror) {
                    mirrorRotation = (360 - mirrorRotation) % 360;
                }
                int outFormat = filterEnabled ? filterFormat : 1;
                boolean singleInput;
                boolean dualInput;
                if (filterEnabled) {
                    SenderCallback callback = this.callback;
                    if (callback != null) {
                        VideoFrame frame = this.filterFrame;
                        frame.data = this.encodeBuffer;
                        frame.dataMirror = this.encodeMirrorBuffer;
                        frame.dualInput = false;
                        frame.width = outWidth;
                        frame.height = outHeight;
                        frame.dataLen = filterSize;
                        frame.rotation = mirrorRotation;
                        frame.format = outFormat;
                        // A true result means the callback may have changed the frame: its size,
                        // rotation, format and dualInput are read back, and the mirror buffer is
                        // cached only for dual input. A false result, or a failed cache, drops the
                        // frame before encoding and rendering.
                        boolean filterResult = callback.onVideoFrameFilter(frame, maybeDualInput);
                        if (!this.filterReported) {
                            this.filterReported = true;
                            Trace.info(TAG, this.channelId, "report first frame filter[maybeDualInput: " + maybeDualInput + ", dualInput:" + this.filterFrame.dualInput + "]");
                        }
                        if (filterResult) {
                            int dataLen = this.filterFrame.dataLen;
                            outWidth = this.filterFrame.width;
                            outHeight = this.filterFrame.height;
                            mirrorRotation = this.filterFrame.rotation;
                            dualInput = this.filterFrame.dualInput;
                            singleInput = !this.filterFrame.dualInput;
                            int frameFormat = this.filterFrame.format;
                            filterResult = this.nativeSender.cacheFrame(this.encodeBuffer, singleInput ? null : this.encodeMirrorBuffer, frameFormat, dataLen, outWidth, outHeight, false, mirrorRotation) == 0;
                        } else {
                            singleInput = maybeDualInput;
                            dualInput = false;
                        }
                        if (!filterResult) {
                            this.releaseBufferIndex(bufferIndex);
                            return;
                        }
                    } else {
                        singleInput = maybeDualInput;
                        dualInput = false;
                    }
                } else {
                    // Without a filter, null buffers and zero sizes are passed with the boolean
                    // set to true; a nonzero result drops the frame.
                    if (this.nativeSender.cacheFrame(null, null, 0, 0, 0, 0, true, mirrorRotation) != 0) {
                        this.releaseBufferIndex(bufferIndex);
                        Trace.warn(TAG, "cache video frame error!!");
                        return;
                    }
                    singleInput = maybeDualInput;
                    dualInput = false;
                }
                // Example: capture orientation 90 and device orientation 180 give 270, with
                // reverse orientation 90.
                int orientation = (captureOrientation + deviceOrientation) % 360;
                int reverseOrientation = (360 - orientation) % 360;
                int outRotation = (mirrorRotation + orientation) % 360;
                // Together with the crossed assignment below, the codec takes the output size for
                // outRotation 0 or 180 and the swapped size for 90 or 270: 640x360 at 0 gives
                // codec 640x360, and at 90 gives 360x640.
                if (outRotation != 90 && outRotation != 270) {
                    int swap = outWidth;
                    outWidth = outHeight;
                    outHeight = swap;
                }
                boolean codecChanged;
                boolean scaleChanged;
                Object object6 = this.configLock;
                synchronized (object6) {
                    if (this.codecWidth != outHeight || this.codecHeight != outWidth) {
                        this.codecDirty = true;
                        this.codecWidth = outHeight;
                        this.codecHeight = outWidth;
                    }
                    codecChanged = this.codecDirty;
                    if (this.scaleChanged) {
                        this.scaleChanged = false;
                        scaleChanged = true;
                    } else {
                        scaleChanged = false;
                    }
                }
                if (encodeEnabled) {
                    if (codecChanged) {
                        // The byte-buffer path registers without the shared EGL context, using
                        // registerCodecSafe's fallback chain.
                        this.registerCodecSafe(false, false);
                        Object object7 = this.configLock;
                        synchronized (object7) {
                            this.codecDirty = false;
                        }
                    } else if (scaleChanged) {
                        this.registerCodecSafe(true, false);
                    } else if (fpsChanged) {
                        this.updateFrameRate();
                    }
                    // Example with keyFrameInterval 3: frames numbered 3, 6 and 9 are encoded.
                    // With -1, a set send flag skips one frame and clears itself, while a set
                    // publish flag skips frames until cleared elsewhere.
                    int framesToSkip = this.framesToSkip;
                    if (framesToSkip <= 0) {
                        this.frameCounter = 1 + this.frameCounter;
                        int keyFrameInterval = this.keyFrameInterval;
                        if (keyFrameInterval != -1 && this.frameCounter % keyFrameInterval == 0L || this.keyFrameInterval == -1) {
                            if (this.qosSendFlag.get() && this.keyFrameInterval == -1) {
                                this.qosSendFlag.set(false);
                            } else if (!this.qosPublishFlag.get() || this.keyFrameInterval != -1) {
                                // Mirror and dual input go to the encoder only for encode-mirrored
                                // front-mirror frames that were not already mirrored in
                                // processFrame, chosen by whether the filter returned one buffer
                                // or two.
                                boolean sendMirror = encodeMirror && maybeDualInput && singleInput;
                                boolean sendDualInput = encodeMirror && maybeDualInput && dualInput;
                                this.sendCounter = 1 + this.sendCounter;
                                this.nativeSender.encodeFrame(sendDualInput, pts, orientation, reverseOrientation, sendMirror);
                            }
                        }
                    } else {
                        this.framesToSkip = framesToSkip - 1;
                    }
                }
                if (renderingEnabled) {
                    int renderRotation = (360 - (VideoUtils.getDisplayRotation(this.context) + deviceOrientation) % 360) % 360;
                    // The same choice as for encoding, driven by previewMirror instead.
                    boolean renderMirror = previewMirror && maybeDualInput && singleInput;
                    boolean renderDualInput = previewMirror && maybeDualInput && dualInput;
                    this.nativeSender.renderFrame(renderDualInput, renderRotation, renderMirror);
                }
            }
        }
        this.releaseBufferIndex(bufferIndex);
    }

    /**
     * Sender thread only; runs from cacheEncodedFrame while publishing. A frame of type 1 advances
     * the sequence and is sent with flag 2, any other with 0; sentFrames counts only frames handed
     * to a sink.
     */
    private void sendEncodedFrame() {
        this.senderThread.checkIsOnValidThread();
        byte frameType = this.encodedFrame.frameType;
        int flag = 0;
        if (frameType == 1) {
            this.packetSeq++;
            if (this.packetSeq == 127) {
                this.packetSeq = 0;
            }
        }
        EncodedFrame frame = this.encodedFrame;
        frame.sequence = this.packetSeq;
        frame.fragmentIndex = 0;
        frame.isKeyFrame = false;
        if (frame.frameType == 1) {
            this.encodedFrame.isKeyFrame = true;
        }
        byte[] packetBuffer = this.packetBuffer;
        // Adds 24 bytes of headroom to the encoded size for the packetizer, and reuses the buffer
        // while it is large enough.
        if (packetBuffer == null || packetBuffer.length < this.encodedFrame.dataLen + 24) {
            this.packetBuffer = new byte[this.encodedFrame.dataLen + 24];
        }
        int packetSize = this.packetizer.packetize(this.encodedFrame, this.packetBuffer, this.protocolVersion);
        PacketSink packetSink = this.packetSink;
        if (packetSink != null) {
            packetSink.sendVideoPacket(this.packetBuffer, packetSize, this.encodedFrame.isKeyFrame ? 2 : flag);
            ++this.sentFrames;
        }
    }

    @Override
    public boolean isHardwareCodec() {
        Object object = this.configLock;
        synchronized (object) {
            return CodecSelector.isHardwareCodec(this.codecType);
        }
    }

    private boolean isSoftwareCodec() {
        Object object = this.configLock;
        synchronized (object) {
            return this.codecType == 5;
        }
    }

    /**
     * Example: last frame rate 30 with controller target 15 gives 15; before any frame, frameRate
     * is 0, so this returns 0.
     */
    private int getTargetFps() {
        int controllerFps = this.frameRateController.getTargetFps();
        Object object = this.frameParamLock;
        synchronized (object) {
            return Math.min(this.frameRate, controllerFps);
        }
    }

    /**
     * Fallback chain: if registration fails on a hardware codec, hardware is disabled in
     * CodecSelector and it retries; if that still fails and the selected codec is type 5, the
     * static Engine.useAlternativeCodec is turned off and it tries once more.
     */
    private void registerCodecSafe(boolean fromQos, boolean useTexture) {
        Trace.info(TAG, "register codec safe");
        int ret = this.registerCodec(fromQos, useTexture);
        if (ret != 0) {
            if (this.isHardwareCodec()) {
                Trace.error(TAG, "register codec failed, fallback to sw!");
                CodecSelector.setHwEncodeEnabled(false);
                CodecSelector.setHwCodecAllowed(false);
                ret = this.registerCodec(fromQos, useTexture);
                if (ret != 0) {
                    Trace.error(TAG, "register codec failed again!");
                }
            }
            if (ret != 0 && this.isSoftwareCodec()) {
                Engine.useAlternativeCodec = false;
                if (this.registerCodec(fromQos, useTexture) != 0) {
                    Trace.error(TAG, "register codec failed again!");
                }
            }
        }
    }

    /**
     * Sender thread only. It returns the native result and notifies onCodecRegistered whether or
     * not registration succeeded.
     */
    private int registerCodec(boolean fromQos, boolean useTexture) {
        this.senderThread.checkIsOnValidThread();
        Trace.info(TAG, "register codec, from qos: " + fromQos);
        int targetFps = this.getTargetFps();
        if (useTexture) {
            this.nativeSender.setSharedContext(this.eglContext);
        } else {
            this.nativeSender.setSharedContext(null);
        }
        int result;
        Object object = this.configLock;
        synchronized (object) {
            int width = this.codecWidth;
            int height = this.codecHeight;
            float _scale = this.scale;
            Trace.debug(TAG, "register codec, scale " + _scale);
            // Example: codec 1280x720 at scale 0.66 gives roundDownTo4(844.8) = 844 by
            // roundDownTo4(475.2) = 472. The scale in effect on entry is used even when a non-qos
            // call resets it to 1 for later calls.
            int targetWidth = this.roundDownTo4(width * _scale);
            int targetHeight = this.roundDownTo4(height * _scale);
            if (!fromQos) {
                this.scale = 1.0f;
                // A non-qos registration reloads the bitrate profile for the new size and fps and
                // takes its default bitrate; qos registrations keep the bitrate set by
                // updateVideoEncoderProfile.
                BitrateController.getInstance().updateVideoProfile(targetWidth, targetHeight, targetFps);
                this.targetBitrate = BitrateController.getInstance().getDefaultBitrate();
                Trace.info(TAG, "default video config:" + targetWidth + "" + targetHeight + "@" + targetFps + "@" + this.targetBitrate / 1000 + "");
            }
            this.codecType = CodecSelector.selectCodec(this.context, this.codecFormat, targetWidth, targetHeight, Engine.useAlternativeCodec);
            int historySize = CodecSelector.getHistorySize();
            String h264RtpExtConfig = "";
            if (this.protocolVersion >= 1 && this.codecType == 1) {
                CodecConfig codecConfig = new CodecConfig();
                codecConfig.type = 1;
                codecConfig.frameRate = targetFps;
                codecConfig.mode = 1;
                // Frame skipping is enabled in the config only when it was requested and
                // CodecSelector rates the target size at resolution level 4 or higher.
                codecConfig.skipFrame = this.skipFrame && CodecSelector.getResolutionLevel(targetWidth, targetHeight) >= 4;
                h264RtpExtConfig = codecConfig.toConfigString();
            }
            Trace.info(TAG, "register codec:" + CodecUtils.getName(this.codecType) + "@" + targetWidth + "" + targetHeight + "@" + targetFps + "@" + this.targetBitrate / 1000 + "" + historySize);
            result = this.nativeSender.registerCodec(this.codecType, targetWidth, targetHeight, targetFps, this.targetBitrate, 5242880, historySize, this.highProfile, h264RtpExtConfig);
            this.needUpdateBitrate = false;
            this.needUpdateFps = false;
            this.scaleChanged = false;
        }
        SenderCallback callback = this.callback;
        if (callback != null) {
            callback.onCodecRegistered(this.codecType);
        }
        return result;
    }

    /**
     * Returns the lowest free slot, or -1 when both are taken.
     */
    private int acquireBufferIndex() {
        Object object = this.bufferLock;
        synchronized (object) {
            for (int i = 0; i < 2; ++i) {
                if (!this.bufferFree[i]) continue;
                this.bufferFree[i] = false;
                return i;
            }
            return -1;
        }
    }

    /**
     * Out-of-range indexes such as -1 are ignored.
     */
    private void releaseBufferIndex(int index) {
        Object object = this.bufferLock;
        synchronized (object) {
            if (index >= 0 && index < 2) {
                this.bufferFree[index] = true;
            }
            return;
        }
    }

    /**
     * Drops the slot arrays but leaves bufferFree unchanged; the next captured frame reallocates
     * its slot.
     */
    private void clearBuffers() {
        Object object = this.bufferLock;
        synchronized (object) {
            for (int i = 0; i < 2; ++i) {
                this.yuvBuffers[i] = null;
            }
            return;
        }
    }

    public static VideoSender create(Context context, PacketSink packetSink, SenderCallback callback) {
        return new VideoSender(context, packetSink, callback);
    }

    @Override
    public void release() {
        Trace.info(TAG, "dispose");
        this.stopCapture();
        this.runOnSenderThread(new Runnable(){

            @Override
            public void run() {
                VideoSender.this.nativeSender.setRenderer(0L);
                VideoSender.this.nativeSender.release();
            }
        });
        Object object = this.handlerLock;
        synchronized (object) {
            ThreadUtils.quitLooper(this.handler);
            this.handler = null;
        }
        object = this.capturerLock;
        synchronized (object) {
            if (this.textureHelper != null) {
                this.textureHelper.dispose();
                this.textureHelper = null;
            }
        }
        object = this.rendererLock;
        synchronized (object) {
            if (this.nativeRenderer != null) {
                this.nativeRenderer.dispose();
                this.nativeRenderer = null;
            }
            if (this.renderer != null) {
                this.renderer.release();
                this.renderer = null;
            }
        }
        YuvDumper yuvDumper = this.yuvDumper;
        if (yuvDumper != null) {
            yuvDumper.close();
            this.yuvDumper = null;
        }
        this.encodeBuffer = null;
        this.encodeMirrorBuffer = null;
        this.clearBuffers();
        // Frames that passed the initial skip but were not encoded, because of keyframe gating or
        // qos flags.
        long frameLost = this.frameCounter - this.sendCounter;
        Trace.info(TAG, "statistics -> (send:" + this.sentFrames + "" + frameLost + ")");
    }

    @Override
    public void setDeviceOrientation(int deviceOrientation) {
        Object object = this.orientationLock;
        synchronized (object) {
            this.deviceOrientation = deviceOrientation;
            Trace.info(TAG, "device orientation->" + deviceOrientation);
        }
    }

    @Override
    public void setCaptureOrientation(int captureOrientation) {
        Object object = this.configLock;
        synchronized (object) {
            this.captureOrientation = captureOrientation;
            Trace.info(TAG, "set capture orientation->" + captureOrientation);
        }
    }

    private int getDeviceOrientation() {
        Object object = this.orientationLock;
        synchronized (object) {
            return this.deviceOrientation;
        }
    }

    private int getCaptureOrientation() {
        Object object = this.configLock;
        synchronized (object) {
            return this.captureOrientation;
        }
    }

    @Override
    public void setChannelId(long channelId) {
        Trace.info(TAG, "setChannelId->" + channelId);
        Object object = this.channelLock;
        synchronized (object) {
            this.channelId = channelId;
        }
        object = this.rendererLock;
        synchronized (object) {
            if (this.renderer != null && !this.renderer.isAttachedToSession()) {
                this.renderer.attachToSession(channelId);
            }
        }
    }

    private long getChannelId() {
        Object object = this.channelLock;
        synchronized (object) {
            return this.channelId;
        }
    }

    @Override
    public VideoFormat getCaptureFormat() {
        return new VideoFormat(this.captureWidth, this.captureHeight, this.captureFormat);
    }

    @Override
    public VideoFormat getRequestFormat() {
        Object object = this.sizeLock;
        synchronized (object) {
            return new VideoFormat(this.videoWidth, this.videoHeight, this.requestFps);
        }
    }

    @Override
    public VideoFormat getSendFormat() {
        int sendHeight;
        int sendWidth;
        Object object = this.configLock;
        synchronized (object) {
            sendWidth = 0;
            if (this.codecWidth * this.codecHeight > 0) {
                sendWidth = this.roundDownTo4(this.codecWidth * this.scale);
                sendHeight = this.roundDownTo4(this.codecHeight * this.scale);
            } else {
                sendHeight = 0;
            }
        }
        if (sendWidth * sendHeight == 0) {
            Object object2 = this.sizeLock;
            synchronized (object2) {
                sendWidth = this.videoWidth;
                sendHeight = this.videoHeight;
            }
        }
        int controllerFps = this.frameRateController.getOutputFps();
        return new VideoFormat(sendWidth, sendHeight, controllerFps);
    }

    @Override
    public int setCapturer(IVideoCapturer capturer) {
        Object object = this.capturerLock;
        synchronized (object) {
            if (this.isCapturing() || capturer == null) {
                Trace.error(TAG, "video capturer is capturing, please stop preview before set a new one!");
                return -1;
            }
            this.capturer = capturer;
            if (this.capturer instanceof CameraCapturer) {
                ((CameraCapturer)this.capturer).setCameraListeners(this.cameraEvents, this.cameraSwitchEvents);
            }
            if (this.textureHelper == null) {
                this.textureHelper = SurfaceTextureHelper.create("VideoCapturer", this.eglContext);
                this.runOnSenderThread(new Runnable(){

                    @Override
                    public void run() {
                        VideoSender.this.nativeSender.setSurfaceTextureHelper(VideoSender.this.textureHelper);
                    }
                });
            }
            this.isExternalCapturer = !(capturer instanceof CameraCapturer);
            if (this.isExternalCapturer) {
                Monitor.record(Monitor.EXTERNAL_CAPTURER);
            }
            return 0;
        }
    }

    @Override
    public boolean isExternalCapturer() {
        Object object = this.capturerLock;
        synchronized (object) {
            return this.isExternalCapturer;
        }
    }

    @Override
    public void startCapture(int width, int height, int fps) {
        if (this.capturer == null) {
            Trace.error(TAG, "start failed, capturer has not set yet!");
            return;
        }
        Object object = this.capturerLock;
        synchronized (object) {
            if (this.isCapturing()) {
                Trace.error(TAG, "startSend : Capturer is running!");
                return;
            }
        }
        Trace.info(TAG, "start : " + width + "" + height + "@" + fps);
        Object object2 = this.sizeLock;
        synchronized (object2) {
            this.videoWidth = width;
            this.videoHeight = height;
            this.requestFps = fps;
        }
        object2 = this.capturerLock;
        synchronized (object2) {
            boolean result = true;
            if (this.capturer != null) {
                try {
                    this.capturer.initialize(this.context, this.textureHelper, this.capturerObserver);
                    this.capturer.startCapture(width, height, fps);
                }
                catch (Exception e) {
                    Trace.error(TAG, e.getMessage());
                    result = false;
                }
            }
            if (!result) {
                if (this.callback != null) {
                    this.callback.onCapturerStarted(false);
                }
                return;
            }
        }
        this.frameRateController.setTargetFps(fps);
        object2 = this.fpsLock;
        synchronized (object2) {
            this.lastFpsTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void stopCapture() {
        Trace.info(TAG, "stop");
        Object object = this.capturerLock;
        synchronized (object) {
            if (this.capturer == null) {
                Trace.error(TAG, "stopSend : capturer is null, may not set or has stopped");
            } else {
                try {
                    this.capturer.stopCapture();
                }
                catch (Exception e) {
                    e.printStackTrace();
                    Trace.error(TAG, "stop video capture error: " + e.getMessage());
                }
                this.capturer.dispose();
            }
            this.capturing.compareAndSet(true, false);
            return;
        }
    }

    @Override
    public void notifyFrameRate(int fps) {
        SenderCallback callback = this.callback;
        if (callback != null) {
            callback.onFrameRate(this.getChannelId(), fps);
        }
    }

    @Override
    public void notifyVideoStarted() {
        SenderCallback callback = this.callback;
        if (callback != null) {
            callback.onVideoStarted(this.getChannelId());
        }
    }

    @Override
    public void notifyVideoSize(int width, int height, int rotation) {
        SenderCallback callback = this.callback;
        if (callback != null) {
            callback.onVideoSize(this.getChannelId(), width, height, rotation);
        }
    }

    /**
     * Sender thread only. The native buffer is rewound and limited to dataLen before copying, so
     * reading starts at position 0; when not publishing, the frame stays in encodedFrame until the
     * next one overwrites it.
     */
    private void cacheEncodedFrame(ByteBuffer frame, int dataLen, int width, int height, byte frameType, byte frameFlag, long timestamp, int rotation) {
        this.senderThread.checkIsOnValidThread();
        byte[] frameBuffer = this.frameBuffer;
        if (frameBuffer == null || frameBuffer.length < dataLen) {
            this.frameBuffer = new byte[dataLen];
        }
        ((Buffer)frame).rewind();
        ((Buffer)frame).limit(dataLen);
        frame.get(this.frameBuffer, 0, dataLen);
        EncodedFrame encodedFrame = this.encodedFrame;
        encodedFrame.width = width;
        encodedFrame.height = height;
        encodedFrame.dataLen = dataLen;
        encodedFrame.data = this.frameBuffer;
        encodedFrame.frameType = frameType;
        encodedFrame.frameFlag = frameFlag;
        encodedFrame.timestamp = timestamp;
        encodedFrame.rotation = rotation;
        if (this.isPublishing()) {
            this.sendEncodedFrame();
        }
    }

    @Override
    public int onEncoded(ByteBuffer frame, int dataLen, int width, int height, byte frameType, byte frameFlag, long timestamp, int rotation) {
        this.senderThread.checkIsOnValidThread();
        this.cacheEncodedFrame(frame, dataLen, width, height, frameType, frameFlag, timestamp, rotation);
        return 0;
    }

    @Override
    public boolean setupRenderer(final IVideoRender render, boolean mirror, int fitType) {
        Trace.info(TAG, "setup renderer");
        Object object = this.rendererLock;
        synchronized (object) {
            if (render != null) {
                if (render.isAttachedToSession()) {
                    if (this.renderer == null) {
                        Trace.info(TAG, "setup renderer error: the renderer already attached a user");
                        throw new RuntimeException("the renderer already attached a user");
                    }
                    if (render.getAttachedSession() != this.getChannelId()) {
                        Trace.info(TAG, "setup renderer error: a renderer already exists");
                        throw new RuntimeException("A renderer already exists");
                    }
                    if (!render.isExternalRender()) {
                        GlVideoRenderer glRenderer = (GlVideoRenderer)render;
                        glRenderer.setMirror(mirror);
                        glRenderer.setScalingType(VideoUtils.toScalingType(fitType));
                        glRenderer.refreshLayout();
                        Trace.info(TAG, "setup renderer done");
                        return true;
                    }
                    Trace.info(TAG, "setup renderer done");
                    return true;
                }
                if (this.getChannelId() != 0L && !render.attachToSession(this.getChannelId())) {
                    Trace.error(TAG, this.getChannelId(), "try attachToSession id error");
                    return false;
                }
                if (render != this.renderer) {
                    if (!render.isExternalRender()) {
                        if (this.renderer != null) {
                            this.renderer.release();
                            this.renderer = null;
                        }
                        GlVideoRenderer glRenderer = (GlVideoRenderer)render;
                        glRenderer.init(this.eglContext, this);
                        glRenderer.setMirror(mirror);
                        glRenderer.setScalingType(VideoUtils.toScalingType(fitType));
                        glRenderer.refreshLayout();
                    } else {
                        if (!render.initialize()) {
                            Trace.error(TAG, this.getChannelId(), "renderer init error");
                            return false;
                        }
                        if (this.renderer != null) {
                            this.renderer.release();
                            this.renderer = null;
                        }
                    }
                    this.renderer = render;
                } else {
                    if (render.isExternalRender()) {
                        Trace.info(TAG, "setup renderer done");
                        return true;
                    }
                    ((GlVideoRenderer)this.renderer).setMirror(mirror);
                    ((GlVideoRenderer)this.renderer).setScalingType(VideoUtils.toScalingType(fitType));
                    ((GlVideoRenderer)this.renderer).refreshLayout();
                }
            } else if (this.renderer != null) {
                this.renderer.release();
                this.renderer = null;
            }
        }
        this.runOnSenderThread(new Runnable(){

            @Override
            public void run() {
                // Runs on the sender thread while the caller waits; a non-null renderer gets a new
                // NativeVideoRenderer whose handle is given to the native sender.
                Object object = VideoSender.this.rendererLock;
                synchronized (object) {
                    if (render == null) {
                        VideoSender.this.nativeSender.setRenderer(0L);
                        if (VideoSender.this.renderer != null) {
                            VideoSender.this.renderer.release();
                            VideoSender.this.renderer = null;
                        }
                        if (VideoSender.this.nativeRenderer != null) {
                            VideoSender.this.nativeRenderer.dispose();
                            VideoSender.this.nativeRenderer = null;
                        }
                    }
                    if (VideoSender.this.renderer != null) {
                        VideoSender.this.nativeRenderer = new NativeVideoRenderer(VideoSender.this.renderer);
                        VideoSender.this.nativeSender.setRenderer(VideoSender.this.nativeRenderer.nativeHandle);
                    }
                    Trace.info(TAG, VideoSender.this.getChannelId(), "setup renderer on sender thread done");
                    return;
                }
            }
        });
        return true;
    }

    @Override
    public void notifyStatus(long channelId, boolean ok, String result) {
        SenderCallback callback = this.callback;
        if (callback != null) {
            callback.onStatus(this.getChannelId(), ok, result);
        }
    }

    @Override
    public void setVideoProfile(int width, int height, int videoFps) {
        Trace.debug(TAG, "setVideoProfile " + width + "" + height + "@" + videoFps);
        boolean sizeChanged;
        boolean fpsChanged;
        Object object = this.sizeLock;
        synchronized (object) {
            this.changeCaptureFormat(width, height, videoFps);
            fpsChanged = videoFps != this.requestFps;
            sizeChanged = this.videoWidth != width || this.videoHeight != height;
            this.videoWidth = width;
            this.videoHeight = height;
            this.requestFps = videoFps;
        }
        object = this.configLock;
        synchronized (object) {
            this.cropDirty = sizeChanged;
        }
        this.frameRateController.setTargetFps(videoFps);
        if (fpsChanged) {
            this.postOnSenderThread(new Runnable(){

                @Override
                public void run() {
                    VideoSender.this.updateFrameRate();
                }
            });
        }
        this.resetQosLevel();
    }

    @Override
    public void setKeyFrameFlag(int keyFrameFlag, int pts_flag) {
        if (pts_flag == 0) {
            this.qosSendFlag.set(keyFrameFlag == 1);
        } else if (pts_flag == 1) {
            this.qosPublishFlag.set(keyFrameFlag == 1);
        } else {
            if (keyFrameFlag == 1) {
                this.keyFrameInterval = pts_flag;
            } else if (keyFrameFlag == 0) {
                this.keyFrameInterval = -1;
            }
        }
    }

    @Override
    public void updateVideoEncoderProfile(int bitrateKeepPerSecond, int keepFps, float newVideoScale) {
        Trace.debug(TAG, "update video encoder profile:" + bitrateKeepPerSecond + "" + keepFps + ", scale:" + newVideoScale);
        if (newVideoScale > 1.0f || newVideoScale <= 0.0f) {
            newVideoScale = 1.0f;
        }
        if (keepFps > 30) {
            keepFps = 30;
        }
        Object configLock = this.configLock;
        synchronized (configLock) {
            if (bitrateKeepPerSecond > 0 && bitrateKeepPerSecond != this.targetBitrate) {
                this.targetBitrate = bitrateKeepPerSecond;
                this.needUpdateBitrate = true;
            }
            if (keepFps > 0 && keepFps != this.getTargetFps()) {
                this.frameRateController.setTargetFps(keepFps);
                this.needUpdateFps = true;
            }
            if (newVideoScale != this.scale) {
                this.scale = newVideoScale;
                this.scaleChanged = true;
            }
        }
    }

    private void changeCaptureFormat(int width, int height, int videoFps) {
        if (this.isExternalCapturer()) {
            return;
        }
        Object object = this.capturerLock;
        synchronized (object) {
            if (this.capturer == null) {
                Trace.error(TAG, "changeCaptureFormat : Capturer is null!");
                return;
            }
            this.capturer.changeCaptureFormat(width, height, videoFps);
        }
    }

    @Override
    public boolean isCapturing() {
        return this.capturing.get();
    }

    @Override
    public void setFrameFilter(boolean enabled) {
        Trace.info(TAG, "set frame filter " + enabled);
        this.frameFilterEnabled.set(enabled);
    }

    @Override
    public int setFrameFilterFormat(int format) {
        Trace.info(TAG, "set frame filter format " + format);
        if (format != 1 && format != 13) {
            return -1;
        }
        this.frameFilterFormat.set(format);
        return 0;
    }

    @Override
    public int getFrameFilterFormat() {
        return this.frameFilterFormat.get();
    }

    @Override
    public boolean setEglContext(EglBase.Context eglContext) {
        Trace.info(TAG, "set shared egl context " + eglContext);
        Object object = this.eglLock;
        synchronized (object) {
            this.eglContext = eglContext;
            return true;
        }
    }

    @Override
    public boolean isFrameFilterEnabled() {
        return this.frameFilterEnabled.get();
    }

    /**
     * Rounds down to a multiple of 4, for example 853.3 gives 852 and 7.9 gives 4.
     */
    private int roundDownTo4(double value) {
        return (int)Math.floor(value / 4.0) * 4;
    }

    /**
     * Runs on the capture thread. A rotation of 90 or 270 swaps the dump size, a size change
     * closes the old dump, and only format 13 frames are written, copied into an I420Buffer. If
     * the dump file cannot be created, the frame is skipped.
     */
    private void dumpYuvFrame(byte[] data, int length, int width, int height, int frameRate, int rotation, int format) {
        if (data == null) {
            return;
        }
        int rot = rotation % 180;
        int dumpWidth = rot == 0 ? width : height;
        int dumpHeight = rot == 0 ? height : width;
        if (dumpWidth != this.dumpWidth || dumpHeight != this.dumpHeight) {
            YuvDumper yuvDumper = this.yuvDumper;
            if (yuvDumper != null) {
                yuvDumper.close();
                this.yuvDumper = null;
            }
            this.dumpWidth = dumpWidth;
            this.dumpHeight = dumpHeight;
        }
        if (this.yuvDumper == null) {
            String suffix = "" + this.dumpWidth + "_" + this.dumpHeight + "_" + frameRate + "";
            try {
                this.yuvDumper = new YuvDumper("" + suffix, this.dumpWidth, this.dumpHeight, frameRate, null);
            }
            catch (IOException e) {
                Trace.error(TAG, "create local yuv dump file error:" + e);
            }
        }
        if (this.yuvDumper != null) {
            I420Buffer i420Buffer = null;
            if (format == 13) {
                i420Buffer = new I420Buffer(Arrays.copyOf(data, length), width, height, null);
            }
            if (i420Buffer != null) {
                com.netease.nrtc.sdk.video.VideoFrame frame = new com.netease.nrtc.sdk.video.VideoFrame(i420Buffer, rotation, 0L);
                this.yuvDumper.write(frame);
                frame.release();
            }
        }
    }

}
