// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * 语音播放器。本替身没有扬声器：播放立即结束
 */
public class AudioPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private OnPlayListener listener;
    private boolean playing;

    public AudioPlayer(Context context, String path, OnPlayListener listener) {
        this.path = path;
        this.listener = listener;
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    /**
     * @param audioStreamType 如 AudioManager.STREAM_MUSIC
     */
    public void start(int audioStreamType) {
        if (path == null || !new File(path).exists()) {
            if (listener != null) {
                listener.onError("file not found: " + path);
            }
            return;
        }
        playing = true;
        if (listener != null) {
            listener.onPrepared();
        }
        // audioStreamType is unused. Completion is posted to the main looper, so a stop() called
        // before then reports onInterrupt and no onCompletion follows.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!playing) {
                    return;
                }
                playing = false;
                if (listener != null) {
                    listener.onCompletion();
                }
            }
        });
    }

    public void stop() {
        if (playing) {
            playing = false;
            if (listener != null) {
                listener.onInterrupt();
            }
        }
    }

    public boolean isPlaying() {
        return playing;
    }
}
