/*
 * Tests VideoReceiver by feeding it frames packed with RtpPacketizer through onFrame and checking
 * its stats and the RecordingCallback events. Each test gets a new receiver with receiving and
 * rendering switched on, and that receiver is disposed afterwards. Decoding happens off the test
 * thread, so each test polls the stats before asserting.
 */
package com.netease.nrtc.video.receiver;

import com.netease.nrtc.base.pool.FramePool;
import com.netease.nrtc.video.EncodedFrame;
import com.netease.nrtc.video.common.ReceiverStats;
import com.netease.nrtc.video.transport.rtp.RtpPacketizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.netease.nrtc.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoReceiverTest {
    private final RecordingCallback callback = new RecordingCallback();
    private VideoReceiver receiver;

    @Before
    public void create() {
        // The pool holds 8 EncodedFrame objects; the 9 passed here is the id expected in callback
        // events such as "frameRejected 9".
        receiver = new VideoReceiver(RuntimeEnvironment.getApplication(), null,
                new FramePool<>(8, EncodedFrame::new), callback, 9, 1);
        receiver.enableReceiving(true);
        receiver.enableRendering(true);
    }

    @After
    public void dispose() {
        // Disposed after every test so no receiver outlives its test.
        receiver.dispose();
    }

    @Test
    public void receivedPacketsAreQueuedDecodedAndCounted() throws Exception {
        receive(true, 320, 240);
        receive(false, 320, 240);
        receive(false, 320, 240);

        // Polled because frames are decoded asynchronously after onFrame returns.
        waitUntil("3 decoded frames", () -> receiver.getStats().decodedFrames == 3);
        ReceiverStats stats = receiver.getStats();
        // All three frames must be counted as received and decoded, with the size taken from the
        // packets.
        assertEquals("3/3/320x240", stats.receivedFrames + "/" + stats.decodedFrames + "/"
                + stats.width + "x" + stats.height);
        assertTrue(callback.events().contains("firstFrameReadyForDecoder 9"));
    }

    @Test
    public void framesBeforeTheFirstKeyFrameAreRejected() throws Exception {
        receive(false, 320, 240);
        receive(true, 320, 240);

        waitUntil("1 decoded frame", () -> receiver.getStats().decodedFrames == 1);
        // The leading non-key frame is not counted as received, and its rejection must be the very
        // first callback event.
        assertEquals(1, receiver.getStats().receivedFrames);
        assertEquals("frameRejected 9", callback.events().get(0));
    }

    private void receive(boolean keyFrame, int width, int height) {
        EncodedFrame frame = new EncodedFrame();
        frame.data = new byte[100];
        // A 100-byte payload filled with 7s.
        Arrays.fill(frame.data, (byte) 7);
        frame.dataLen = frame.data.length;
        frame.width = width;
        frame.height = height;
        // Frame type 1 marks a key frame and 0 any other frame.
        frame.frameType = (byte) (keyFrame ? 1 : 0);
        // Leaves 24 bytes beyond the payload for what packetize adds; it returns the number of
        // bytes it wrote, which is then passed on as the packet length.
        byte[] packet = new byte[frame.dataLen + 24];
        int size = new RtpPacketizer().packetize(frame, packet, 1);
        receiver.onFrame(1234, packet, size, false);
    }
}
