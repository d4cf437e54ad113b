// Stand-in for the NRTC video packetizer (proprietary payload format): a 20-byte header, then the frame data.
package com.netease.nrtc.video.transport.rtp;

import com.netease.nrtc.video.EncodedFrame;

import java.nio.ByteBuffer;

/**
 * Header (big-endian): version, frameType, frameFlag, sequence (1 byte each), width, height, rotation,
 * fragmentIndex (2 bytes each), timestamp (8 bytes).
 */
public class RtpPacketizer {
    public static final int HEADER_SIZE = 20;

    public int packetize(EncodedFrame frame, byte[] out, int protocolVersion) {
        ByteBuffer buffer = ByteBuffer.wrap(out);
        buffer.put((byte) protocolVersion)
                .put(frame.frameType)
                .put(frame.frameFlag)
                .put(frame.sequence)
                .putShort((short) frame.width)
                .putShort((short) frame.height)
                .putShort((short) frame.rotation)
                .putShort((short) frame.fragmentIndex)
                .putLong(frame.timestamp)
                .put(frame.data, 0, frame.dataLen);
        return HEADER_SIZE + frame.dataLen;
    }
}
