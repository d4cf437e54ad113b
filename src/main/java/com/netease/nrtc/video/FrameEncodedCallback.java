package com.netease.nrtc.video;

import java.nio.ByteBuffer;

/**
 * 编码器输出
 */
public interface FrameEncodedCallback {
    /**
     * @param frameType 1为关键帧
     */
    int onEncoded(ByteBuffer frame, int dataLen, int width, int height, byte frameType, byte frameFlag,
                  long timestamp, int rotation);
}
