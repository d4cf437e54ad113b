// Stand-in for the NRTC OpenGL video view (GL rendering, not on the JVM): keeps its session and settings, draws nothing.
package com.netease.nrtc.video.render;

import com.netease.nrtc.video.gl.EglBase;

public class GlVideoRenderer implements IVideoRender {
    private long session;
    private boolean attached;

    /**
     * init, setMirror, setScalingType and refreshLayout do nothing here, so no frame is ever
     * drawn, unlike the NRTC view.
     */
    public void init(EglBase.Context sharedContext, RendererEvents events) {
    }

    public void setMirror(boolean mirror) {
    }

    public void setScalingType(RenderCommon.ScalingType scalingType) {
    }

    public void refreshLayout() {
    }

    @Override
    public boolean isAttachedToSession() {
        return attached;
    }

    @Override
    public long getAttachedSession() {
        return session;
    }

    @Override
    public boolean attachToSession(long sessionId) {
        if (attached && session != sessionId) {
            return false;
        }
        session = sessionId;
        attached = true;
        return true;
    }

    @Override
    public boolean isExternalRender() {
        return false;
    }

    @Override
    public boolean initialize() {
        return true;
    }

    @Override
    public void release() {
        attached = false;
        session = 0;
    }
}
