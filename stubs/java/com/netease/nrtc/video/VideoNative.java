// Stand-in for the NRTC native video engine (JNI codec, scaler and renderer): frames pass through unchanged, "encoding"
// hands the cached frame back as the encoded frame (the first one after registerCodec is a key frame), decoding only
// checks that a decoder is registered and reports size changes to the sink.
package com.netease.nrtc.video;

import com.netease.nrtc.video.gl.EglBase;
import com.netease.nrtc.video.gl.SurfaceTextureHelper;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class VideoNative {
    private VideoNativeSink sink;
    private FrameEncodedCallback encodedCallback;

    private boolean decoderRegistered;
    private int decodedWidth;
    private int decodedHeight;

    private boolean codecRegistered;
    private int codecWidth;
    private int codecHeight;
    private boolean nextKeyFrame;
    private boolean videoStarted;

    private byte[] processed = new byte[0];
    private int processedLen;
    private byte[] cached;
    private int cachedLen;

    public void init(long sessionId) {
    }

    public void create(long channelId) {
    }

    public void release() {
        decoderRegistered = false;
        codecRegistered = false;
        cached = null;
    }

    public void setSink(VideoNativeSink sink) {
        this.sink = sink;
    }

    public void setEncodedCallback(FrameEncodedCallback callback) {
        this.encodedCallback = callback;
    }

    public void setRenderer(long rendererHandle) {
    }

    public boolean setNativeHandle(long handle) {
        return true;
    }

    public void setSharedContext(EglBase.Context context) {
    }

    public void setSurfaceTextureHelper(SurfaceTextureHelper helper) {
    }

    public boolean setRemoteChannel(long channelId) {
        return true;
    }

    public int registerDecoder(int type, int width, int height) {
        decoderRegistered = true;
        return 0;
    }

    public int decode(byte[] data, int length, boolean keyFrame, int width, int height, int rotation,
                      long renderTimeMs, boolean remb) {
        if (!decoderRegistered || data == null || length <= 0) {
            return -1;
        }
        if (width != decodedWidth || height != decodedHeight) {
            decodedWidth = width;
            decodedHeight = height;
            if (sink != null) {
                sink.onSizeChanged(width, height, rotation);
            }
        }
        return 0;
    }

    public void requestKeyFrame() {
    }

    public void render() {
    }

    public void refresh() {
    }

    public void setFrameRate(float fps) {
    }

    public void setBitrate(int bitrate) {
    }

    public int registerCodec(int type, int width, int height, int fps, int bitrate, int maxBitrate, int history,
                             boolean highProfile, String extConfig) {
        codecRegistered = true;
        codecWidth = width;
        codecHeight = height;
        nextKeyFrame = true;
        return 0;
    }

    public int deliverTextureFrame(int width, int height, int textureId, float[] matrix, int rotation, long pts,
                                   boolean encode, boolean render, int renderRotation) {
        return -1;
    }

    public int processFrame(byte[] src, int length, int format, int width, int height, int rotation, boolean mirror,
                            int cropWidth, int cropHeight, int outWidth, int outHeight, byte[] out, int outFormat) {
        if (src == null || length <= 0 || length > src.length) {
            return -1;
        }
        if (processed.length < length) {
            processed = new byte[length];
        }
        System.arraycopy(src, 0, processed, 0, length);
        processedLen = length;
        if (out != null) {
            System.arraycopy(src, 0, out, 0, Math.min(length, out.length));
        }
        return 0;
    }

    public int cacheFrame(byte[] data, byte[] mirrorData, int format, int length, int width, int height,
                          boolean useInternal, int rotation) {
        if (useInternal) {
            cached = processed;
            cachedLen = processedLen;
        } else {
            if (data == null || length <= 0 || length > data.length) {
                return -1;
            }
            cached = Arrays.copyOf(data, length);
            cachedLen = length;
        }
        return cachedLen > 0 ? 0 : -1;
    }

    public void encodeFrame(boolean dualInput, long pts, int orientation, int reverseOrientation, boolean mirror) {
        if (!codecRegistered || cached == null || encodedCallback == null) {
            return;
        }
        byte frameType = (byte) (nextKeyFrame ? 1 : 0);
        nextKeyFrame = false;
        encodedCallback.onEncoded(ByteBuffer.wrap(cached, 0, cachedLen), cachedLen, codecWidth, codecHeight,
                frameType, (byte) 0, pts, orientation);
        if (!videoStarted) {
            videoStarted = true;
            if (sink != null) {
                sink.notifyVideoStarted();
            }
        }
    }

    public void renderFrame(boolean dualInput, int rotation, boolean mirror) {
    }
}
