/*
 * Builds two kinds of dialog: a one-button alert that is shown immediately, and a loading dialog
 * with a spinner and optional text. The loading dialog is returned unshown, so the caller must
 * show and dismiss it.
 */
package com.dalretia.hospital.doctor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 功能  对话框
 */
public class DialogUtil {

    /**
     * 显示提示对话框
     *
     * @param context 上下文
     * @param title   标题
     * @param message 内容
     */
    public static void showDialog(Context context, String title, String message) {
        // The alert is skipped for a null context or a finishing activity, because a window cannot
        // be added for an activity that is closing.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 创建加载框
     *
     * @param context 上下文
     * @param message 提示文字，为空时只显示圆形进度
     */
    public static Dialog createLoadDialog(Context context, String message) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = Uiutils.dip2px(20);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        // A null or empty message leaves only the spinner.
        if (!TextUtils.isEmpty(message)) {
            TextView textView = new TextView(context);
            textView.setText(message);
            textView.setGravity(Gravity.CENTER);
            layout.addView(textView);
        }
        Dialog dialog = new Dialog(context);
        // Removing the title must happen before setContentView, because window features cannot be
        // requested after content is added.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Outside taps do not close the dialog; the back key still can, since cancelable keeps its
        // default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
