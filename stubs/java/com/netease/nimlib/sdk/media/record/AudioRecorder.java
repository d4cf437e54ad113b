// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * 录音机。本替身没有麦克风：录音文件为空文件，时长为开始到结束的时间
 */
public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File audioFile;
    private long startTime;

    /**
     * @param maxDuration 最长录音时间（秒）
     */
    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        if (isRecording()) {
            return;
        }
        callback.onRecordReady();
        audioFile = new File(context.getCacheDir(), "audio_" + System.currentTimeMillis() + recordType.getFileSuffix());
        try {
            audioFile.createNewFile();
        } catch (IOException e) {
            audioFile = null;
            callback.onRecordFail();
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        callback.onRecordStart(audioFile, recordType);
    }

    /**
     * 结束录音；cancel 为 true 时删除录音
     */
    public void completeRecord(final boolean cancel) {
        if (!isRecording()) {
            return;
        }
        final File file = audioFile;
        // The stub never stops itself at maxDuration and never calls onRecordReachedMaxTime,
        // unlike the SDK, which ends recording at the limit and reports it; here the length is
        // only clamped.
        final long length = Math.min(SystemClock.elapsedRealtime() - startTime, maxDuration * 1000L);
        audioFile = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cancel) {
                    file.delete();
                    callback.onRecordCancel();
                } else {
                    callback.onRecordSuccess(file, length, recordType);
                }
            }
        });
    }

    public boolean isRecording() {
        return audioFile != null;
    }

    /**
     * 释放录音机，未完成的录音直接丢弃
     */
    public void destroyAudioRecorder() {
        if (audioFile != null) {
            audioFile.delete();
            audioFile = null;
        }
    }
}
