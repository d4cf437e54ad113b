/*
 * Runs a VideoSender from capture to packets. A fake capturer hands raw 640x480 frames to the
 * sender's observer; the sender scales them to the 320x240 capture size, encodes them and writes
 * packets to a lambda sink. The sink records each packet's bytes and flag. Afterwards the first
 * packet is decoded, and BitrateController and the callback events are checked. BitrateController
 * is a singleton, so it is released after each test.
 */
package com.netease.nrtc.video.receiver;

import android.content.Context;

import com.netease.nrtc.bitrate.BitrateController;
import com.netease.nrtc.sdk.video.IVideoCapturer;
import com.netease.nrtc.video.EncodedFrame;
import com.netease.nrtc.video.codec.packet.VideoDecoder;
import com.netease.nrtc.video.gl.SurfaceTextureHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.netease.nrtc.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoSenderTest {

    @After
    public void release() {
        // Released so resolution and frame-rate state does not carry into the next test.
        BitrateController.getInstance().release();
    }

    @Test
    public void capturedFramesAreScaledEncodedAndSentAsPackets() throws Exception {
        List<byte[]> packets = new ArrayList<>();
        List<Integer> flags = new ArrayList<>();
        RecordingCallback callback = new RecordingCallback();
        // The sink may run on the sender thread, so it locks the packets list, which the polling
        // lambda below also locks. Only the first size bytes are copied, so the stored packet does
        // not depend on what the sender later does with its buffer.
        VideoSender sender = VideoSender.create(RuntimeEnvironment.getApplication(), (buffer, size, flag) -> {
            synchronized (packets) {
                packets.add(Arrays.copyOf(buffer, size));
                flags.add(flag);
            }
        }, callback);
        ExternalCapturer capturer = new ExternalCapturer();
        assertEquals(0, sender.setCapturer(capturer));
        sender.setChannelId(5);
        sender.startCapture(320, 240, 15);
        sender.enableSending(true);
        sender.enablePublish(true);

        // 640*480*3/2 = 460800 bytes, the size of a 640x480 frame in a 4:2:0 YUV layout.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < 5; i++) {
            // Timestamps step by 66 ms in nanoseconds: 0, 66000000, 132000000 and so on.
            assertEquals(0, capturer.observer.onByteBufferFrameCaptured(frame, frame.length, 640, 480, 0, 15, 13,
                    i * 66_000_000L, false));
            sender.setRemoteChannel(0); // a blocking call on the sender thread: the frame has been processed
            // 67 ms of fake time per frame keeps the input close to the 15 fps capture rate.
            ShadowSystemClock.advanceBy(Duration.ofMillis(67));
        }

        // Five frames go in, and exactly three packets are expected.
        waitUntil("3 packets", () -> {
            synchronized (packets) {
                return packets.size() == 3;
            }
        });
        sender.release();
        // The first packet carries flag 2 and decodes as frame type 1; the next two carry flag 0.
        assertEquals("[2, 0, 0]", flags.toString());
        EncodedFrame first = new EncodedFrame();
        assertTrue(new VideoDecoder().unpack(packets.get(0), packets.get(0).length, first, 2) > 0);
        assertEquals("320x240 type 1", first.width + "x" + first.height + " type " + first.frameType);
        // The controller is expected to report the size and rate given to startCapture, not the
        // 640x480 input.
        assertEquals("320x240@15", BitrateController.getInstance().getVideoResolution() + "@"
                + BitrateController.getInstance().getVideoFrameRate());
        // containsAll ignores order and extra events; on failure the message prints every recorded
        // event. Channel id 5 comes from setChannelId.
        assertTrue(callback.events().toString(), callback.events().containsAll(Arrays.asList(
                "capturerStarted true", "firstFrameAvailable 5", "codecRegistered 5", "videoStarted 5",
                "capturerStopped")));
    }

    /**
     * Keeps the observer from initialize so the test can push frames itself; start and stop report
     * straight back through that observer, while format changes and dispose do nothing.
     */
    private static class ExternalCapturer implements IVideoCapturer {
        VideoCapturerObserver observer;

        @Override
        public void initialize(Context context, SurfaceTextureHelper helper, VideoCapturerObserver observer) {
            this.observer = observer;
        }

        @Override
        public void startCapture(int width, int height, int frameRate) {
            observer.onCapturerStarted(true);
        }

        @Override
        public void stopCapture() {
            observer.onCapturerStopped();
        }

        @Override
        public void changeCaptureFormat(int width, int height, int frameRate) {
        }

        @Override
        public void dispose() {
        }
    }
}
