// Stand-in for the NRTC SurfaceTexture helper (GL texture capture, not on the JVM): no texture frames are produced.
package com.netease.nrtc.video.gl;

public class SurfaceTextureHelper {
    private SurfaceTextureHelper() {
    }

    public static SurfaceTextureHelper create(String name, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }

    public void returnTextureFrame() {
    }

    public void dispose() {
    }
}
