/*
 * Runs a countdown on a verification-code button: each tick disables it and shows the whole
 * seconds left, and the end re-enables it with a retry text; start() comes from CountDownTimer.
 */
package com.dalretia.hospital.doctor.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 功能  获取验证码按钮的倒计时：倒计时中不能点击，显示剩余秒数
 */
public class TimeCountUtil extends CountDownTimer {

    private final Activity mActivity;
    private final TextView mTextView;

    /**
     * @param activity          所在页面
     * @param millisInFuture    总时长（毫秒）
     * @param countDownInterval 间隔（毫秒）
     * @param textView          获取验证码的按钮
     */
    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.mActivity = activity;
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Stops once the page is closing, so a finishing activity's view is no longer touched;
        // after cancel, onFinish does not run.
        if (mActivity.isFinishing()) {
            cancel();
            return;
        }
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // Integer division drops the fraction, so 59800 ms shows 59s.
        mTextView.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
