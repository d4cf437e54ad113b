// Stand-in for the NRTC native renderer bridge (JNI): gives each renderer a handle, renders nothing.
package com.netease.nrtc.video.render;

import java.util.concurrent.atomic.AtomicLong;

public class NativeVideoRenderer {
    private static final AtomicLong handles = new AtomicLong();

    public long nativeHandle;

    public NativeVideoRenderer(IVideoRender renderer) {
        nativeHandle = handles.incrementAndGet();
    }

    public void release() {
        nativeHandle = 0;
    }

    public void dispose() {
        release();
    }
}
