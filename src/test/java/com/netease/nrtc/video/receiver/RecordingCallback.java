/*
 * A SenderCallback test double that turns each call into a string of the event name plus chosen
 * arguments and appends it to a list. Tests read a snapshot of that list through events(). Sender
 * and receiver threads may call in while the test thread reads, so reads and writes lock the same
 * monitor. Some arguments are left out (rotation, reqInfo, info, result), so the strings tests
 * assert on depend on exactly which arguments each method keeps.
 */
package com.netease.nrtc.video.receiver;

import com.netease.nrtc.sdk.common.VideoFrame;
import com.netease.nrtc.video.common.SenderCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the events it receives as "name args".
 */
class RecordingCallback implements SenderCallback {
    /**
     * Guarded by this object's monitor; touched only inside the synchronized record and events
     * methods.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Returns a copy so a caller can iterate or call get(0) while callbacks keep appending.
     */
    synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    private synchronized void record(String event) {
        events.add(event);
    }

    @Override
    public void onFirstFrameReadyForDecoder(long sessionId) {
        record("firstFrameReadyForDecoder " + sessionId);
    }

    @Override
    public void onFrameBufferFlushed(long sessionId) {
        record("frameBufferFlushed " + sessionId);
    }

    @Override
    public void onFrameRejected(long sessionId) {
        record("frameRejected " + sessionId);
    }

    @Override
    public void onNativeEvent(long sessionId, boolean createReq, String reqInfo) {
        // Only the session id is kept; createReq and reqInfo do not appear in the event.
        record("nativeEvent " + sessionId);
    }

    @Override
    public void onDelay(long sessionId, int delay) {
        record("delay " + sessionId + " " + delay);
    }

    @Override
    public void onStalled(long sessionId) {
        record("stalled " + sessionId);
    }

    @Override
    public void onSizeChanged(long sessionId, int width, int height, int rotation) {
        // Rotation is dropped, so a 320x240 frame for session 9 is recorded as "sizeChanged 9
        // 320x240".
        record("sizeChanged " + sessionId + " " + width + "x" + height);
    }

    @Override
    public void onCapturerStarted(boolean success) {
        record("capturerStarted " + success);
    }

    @Override
    public void onCapturerStopped() {
        record("capturerStopped");
    }

    @Override
    public void onCameraEvent(long channelId, int code, String info) {
        record("cameraEvent " + channelId + " " + code);
    }

    @Override
    public void onFirstFrameAvailable(long channelId) {
        record("firstFrameAvailable " + channelId);
    }

    @Override
    public boolean onVideoFrameFilter(VideoFrame frame, boolean maybeDualInput) {
        // Records the frame size and always answers false.
        record("videoFrameFilter " + frame.width + "x" + frame.height);
        return false;
    }

    @Override
    public void onCodecRegistered(int codecType) {
        record("codecRegistered " + codecType);
    }

    @Override
    public void onFrameRate(long channelId, int fps) {
        record("frameRate " + channelId + " " + fps);
    }

    @Override
    public void onVideoStarted(long channelId) {
        record("videoStarted " + channelId);
    }

    @Override
    public void onVideoSize(long channelId, int width, int height, int rotation) {
        record("videoSize " + channelId + " " + width + "x" + height);
    }

    @Override
    public void onStatus(long channelId, boolean ok, String result) {
        // The result string is dropped; only the channel id and the ok flag are recorded.
        record("status " + channelId + " " + ok);
    }
}
