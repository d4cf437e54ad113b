/*
 * Appends raw I420 frames of one fixed size to a single file. Frames of any other buffer type or
 * area are skipped. write() and close() are synchronized on the instance, so they can be called
 * from different threads. Once close() has run, out is null and later writes do nothing.
 */
package com.netease.nrtc.utility.video;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.engine.impl.Engine;
import com.netease.nrtc.sdk.video.VideoFrame;
import com.netease.nrtc.video.frame.I420Buffer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 把I420帧依次写入 nrtc_capture_{suffix}.yuv
 */
public class YuvDumper {
    private static final String TAG = "YuvDumper";

    private final int width;
    private final int height;
    /**
     * Becomes null after close(). This null is the signal that the dumper is closed.
     */
    private OutputStream out;

    /**
     * @param directory 文件目录，为null时使用应用的files目录
     */
    public YuvDumper(String suffix, int width, int height, int frameRate, File directory) throws IOException {
        // An explicit directory wins. Otherwise the app files directory is used, and it is
        // available only when Engine.appContext is set.
        File dir = directory;
        if (dir == null && Engine.appContext != null) {
            dir = Engine.appContext.getFilesDir();
        }
        if (dir == null) {
            // Thrown when there is no explicit directory and no app context.
            throw new IOException("no dump directory");
        }
        this.width = width;
        this.height = height;
        // The stream opens in overwrite mode, so an existing file with the same suffix is
        // truncated.
        this.out = new BufferedOutputStream(new FileOutputStream(new File(dir, "nrtc_capture_" + suffix + ".yuv")));
    }

    /**
     * 写入一帧，尺寸不符的帧被忽略
     */
    public synchronized void write(VideoFrame frame) {
        if (out == null || !(frame.getBuffer() instanceof I420Buffer)) {
            return;
        }
        I420Buffer buffer = (I420Buffer) frame.getBuffer();
        // Only the area is compared, so a 480x640 frame also passes for a dumper created at
        // 640x480.
        if (buffer.getWidth() * buffer.getHeight() != width * height) {
            return;
        }
        try {
            // Writes exactly width*height*3/2 bytes from the start of the array, for example
            // 460800 bytes for 640x480. A write error is logged, and the stream stays open.
            out.write(buffer.getData(), 0, width * height * 3 / 2);
        } catch (IOException e) {
            Trace.error(TAG, "write yuv error: " + e);
        }
    }

    public synchronized void close() {
        if (out == null) {
            return;
        }
        try {
            out.close();
        } catch (IOException e) {
            Trace.error(TAG, "close yuv error: " + e);
        }
        // Cleared even if close() failed, so every later call becomes a no-op.
        out = null;
    }
}
