// Stand-in for the NRTC video de-packetizer (proprietary payload format): reads the header RtpPacketizer writes.
package com.netease.nrtc.video.codec.packet;

import com.netease.nrtc.video.EncodedFrame;
import com.netease.nrtc.video.transport.rtp.RtpPacketizer;

import java.nio.ByteBuffer;

public class VideoDecoder {

    /**
     * @return the payload length, or -1 for a packet shorter than the header
     */
    public int unpack(byte[] packet, int size, EncodedFrame out, int protocolVersion) {
        if (packet == null || size <= RtpPacketizer.HEADER_SIZE || size > packet.length) {
            return -1;
        }
        ByteBuffer buffer = ByteBuffer.wrap(packet, 0, size);
        buffer.get();
        out.frameType = buffer.get();
        out.frameFlag = buffer.get();
        out.sequence = buffer.get();
        out.width = buffer.getShort() & 0xFFFF;
        out.height = buffer.getShort() & 0xFFFF;
        out.rotation = buffer.getShort();
        out.fragmentIndex = buffer.getShort();
        out.timestamp = buffer.getLong();
        out.renderTimeMs = out.timestamp;
        out.dataLen = size - RtpPacketizer.HEADER_SIZE;
        if (out.data == null || out.data.length < out.dataLen) {
            out.data = new byte[out.dataLen];
        }
        buffer.get(out.data, 0, out.dataLen);
        return out.dataLen;
    }
}
