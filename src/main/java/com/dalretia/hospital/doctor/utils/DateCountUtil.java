/*
 * Counts down a remaining duration and, on each tick, rewrites a TextView with unpadded hours,
 * minutes and seconds. When time runs out it shows a timeout message instead. The constructor only
 * sets up the timer; as with any CountDownTimer, start() must be called before anything is shown.
 */
package com.dalretia.hospital.doctor.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 功能  接诊剩余时间的倒计时，显示 剩余x小时x分x秒，结束后显示 已超时
 */
public class DateCountUtil extends CountDownTimer {

    private final Activity mActivity;
    private final TextView mTextView;

    /**
     * @param activity          所在页面
     * @param millisInFuture    剩余时长（毫秒）
     * @param countDownInterval 间隔（毫秒）
     * @param textView          显示倒计时的控件
     */
    public DateCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView textView) {
        // A negative duration is clamped to 0, so an already expired timer goes straight to
        // onFinish once started.
        super(Math.max(millisInFuture, 0), countDownInterval);
        this.mActivity = activity;
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Once the activity is finishing, cancel stops any further ticks and no more text is
        // written to its views.
        if (mActivity.isFinishing()) {
            cancel();
            return;
        }
        // For example, 3725000 ms is 3725 s, which shows as 1 hour, 2 minutes and 5 seconds. Hours
        // are not wrapped at 24.
        long seconds = millisUntilFinished / 1000;
        mTextView.setText("剩余" + seconds / 3600 + "小时" + seconds % 3600 / 60 + "分" + seconds % 60 + "秒");
    }

    @Override
    public void onFinish() {
        // The finishing check used in onTick is not applied here.
        mTextView.setText("已超时");
    }
}
