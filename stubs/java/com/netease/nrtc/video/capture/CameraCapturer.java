// Stand-in for the NRTC camera capturer (a device): it opens and closes as a camera would, but delivers no frames.
package com.netease.nrtc.video.capture;

import android.content.Context;

import com.netease.nrtc.sdk.video.IVideoCapturer;
import com.netease.nrtc.video.gl.SurfaceTextureHelper;

public class CameraCapturer implements IVideoCapturer {

    public interface CameraEventsListener {
        void onCameraError(String error);

        void onCameraFreezed(String error);

        void onCameraOpening(String cameraName);

        void onCameraOpened();

        void onCameraClosed();
    }

    public interface CameraSwitchListener {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String reason);
    }

    private static final String CAMERA_NAME = "front";

    private CameraEventsListener eventsListener;
    private VideoCapturerObserver observer;
    private boolean capturing;

    public void setCameraListeners(CameraEventsListener eventsListener, CameraSwitchListener switchListener) {
        this.eventsListener = eventsListener;
    }

    @Override
    public void initialize(Context context, SurfaceTextureHelper surfaceTextureHelper, VideoCapturerObserver observer) {
        this.observer = observer;
    }

    @Override
    public void startCapture(int width, int height, int frameRate) {
        if (eventsListener != null) {
            eventsListener.onCameraOpening(CAMERA_NAME);
            eventsListener.onCameraOpened();
        }
        capturing = true;
        if (observer != null) {
            observer.onCapturerStarted(true);
        }
    }

    @Override
    public void stopCapture() {
        if (!capturing) {
            return;
        }
        capturing = false;
        if (eventsListener != null) {
            eventsListener.onCameraClosed();
        }
        if (observer != null) {
            observer.onCapturerStopped();
        }
    }

    @Override
    public void changeCaptureFormat(int width, int height, int frameRate) {
    }

    @Override
    public void dispose() {
        observer = null;
    }
}
