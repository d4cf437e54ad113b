/*
 * Collects operation events from any thread and ships them in batches through OperationReporter.
 * add appends under a lock to a pending list. After start, a timer drains the list once a minute.
 * flush cancels that timer and drains whatever is left, so operations added after flush wait until
 * start is called again.
 */
package com.netease.nrtc.reporter.operation;

import android.os.CountDownTimer;
import android.util.SparseArray;

import java.util.ArrayList;

public class OperationCollector {
    /**
     * Declared before the ID constants because static fields initialise in text order, which makes
     * the IDs come out as 1 through 6.
     */
    private static int idCounter = 0;

    public static final int ID_CUSTOM_AUDIO = ++idCounter;
    public static final int ID_SELF_MUTE = ++idCounter;
    public static final int ID_SELF_MIC_MUTE = ++idCounter;
    public static final int ID_SET_SPEAKER = ++idCounter;
    public static final int ID_START_EAR_BACK = ++idCounter;
    public static final int ID_SET_ALL_USER_AUDIO_MUTE = ++idCounter;

    private static final SparseArray<String> operationNames = new SparseArray<>();

    static {
        operationNames.put(ID_CUSTOM_AUDIO, "custom_audio");
        operationNames.put(ID_SELF_MUTE, "self_mute");
        operationNames.put(ID_SELF_MIC_MUTE, "self_mic_mute");
        operationNames.put(ID_SET_SPEAKER, "set_speaker");
        operationNames.put(ID_START_EAR_BACK, "start_ear_back");
        operationNames.put(ID_SET_ALL_USER_AUDIO_MUTE, "set_all_user_audio_mute");
    }

    public static String nameOf(int id) {
        return operationNames.get(id);
    }

    public static OperationCollector getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        /**
         * The holder class defers creating the instance, and its timer, until the first
         * getInstance call; calling nameOf alone does not create it.
         */
        private static OperationCollector INSTANCE = new OperationCollector();
    }

    private final ArrayList<Operation> pending = new ArrayList<>();
    private CountDownTimer flushTimer;

    {
        // Long.MAX_VALUE as the total length keeps the countdown from finishing in practice, so it
        // acts as a repeating one-minute timer.
        flushTimer = new CountDownTimer(Long.MAX_VALUE, 60_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                flushPending();
            }

            @Override
            public void onFinish() {

            }
        };
    }

    private OperationCollector() {
    }

    public void start() {
        flushTimer.start();
    }

    public void add(Operation operation) {
        synchronized (pending) {
            pending.add(operation);
        }
    }

    public void flush() {
        flushTimer.cancel();
        flushPending();
    }

    private void flushPending() {
        ArrayList<Operation> operations = null;
        synchronized (pending) {
            if (!pending.isEmpty()) {
                // The batch is copied and cleared under the lock and reported outside it, so add
                // is not blocked while the report is built. An empty list sends nothing.
                operations = new ArrayList<>(pending);
                pending.clear();
            }
        }
        if (operations != null) {
            new OperationReporter(operations).report();
        }
    }
}
