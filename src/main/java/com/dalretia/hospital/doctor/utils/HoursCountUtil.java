/*
 * Counts down and shows the remaining time as zero-padded hours:minutes:seconds. The constructor
 * writes the starting value at once, so the view is filled before the first tick. Counting still
 * begins only when start() is called.
 */
package com.dalretia.hospital.doctor.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * 功能  倒计时，显示 时:分:秒
 */
public class HoursCountUtil extends CountDownTimer {

    private final Activity mActivity;
    private final TextView mTextView;

    /**
     * @param activity          所在页面
     * @param millisInFuture    总时长（毫秒）
     * @param countDownInterval 间隔（毫秒）
     * @param textView          显示倒计时的控件
     */
    public HoursCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView textView) {
        // A negative duration is clamped to 0 for the timer.
        super(Math.max(millisInFuture, 0), countDownInterval);
        this.mActivity = activity;
        this.mTextView = textView;
        // The raw value is passed here, and show clamps it to 0 when it is negative.
        show(millisInFuture);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Once the activity is finishing, the timer is cancelled and the view is left as it was.
        if (mActivity.isFinishing()) {
            cancel();
            return;
        }
        show(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        // The final display reads 00:00:00.
        show(0);
    }

    private void show(long millis) {
        // For example, 3725000 ms shows "01:02:05". %02d only sets a minimum width, so 360000 s
        // shows "100:00:00".
        long seconds = Math.max(millis, 0) / 1000;
        mTextView.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60));
    }
}
