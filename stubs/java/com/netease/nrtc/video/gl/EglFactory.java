// Stand-in for the NRTC EGL factory (native EGL, not on the JVM).
package com.netease.nrtc.video.gl;

public class EglFactory {

    public static EglBase create(EglBase.Context sharedContext) {
        return new EglBase();
    }
}
