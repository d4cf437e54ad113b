// Stand-in for the NRTC EGL wrapper (native EGL, not on the JVM): it only hands its context through.
package com.netease.nrtc.video.gl;

public class EglBase {

    public static class Context {
    }

    private final Context context = new Context();

    EglBase() {
    }

    public Context getContext() {
        return context;
    }

    public void release() {
    }
}
