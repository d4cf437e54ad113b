// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview): shows the options in a dialog and returns the picked index.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Builder builder;
    private final List<T> options = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> optionsItems) {
        options.clear();
        options.addAll(optionsItems);
    }

    public void show() {
        String[] items = new String[options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
        final int[] selected = {Math.max(0, Math.min(builder.option1, items.length - 1))};
        // Shows the options as a single-choice AlertDialog list, unlike Android-PickerView, which
        // shows wheel columns. The second and third indexes passed to the listener are always 0
        // here.
        final AlertDialog dialog = new AlertDialog.Builder(builder.context)
                .setSingleChoiceItems(items, selected[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected[0] = which;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        Button submit = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (builder.submitColor != 0) {
            submit.setTextColor(builder.submitColor);
        }
        if (builder.cancelColor != 0) {
            cancel.setTextColor(builder.cancelColor);
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (builder.listener != null && options.size() > 0) {
                    builder.listener.onOptionsSelect(selected[0], 0, 0, v);
                }
            }
        });
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int submitColor;
        private int cancelColor;
        private int option1;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** 确定按钮文字颜色 */
        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        /** 取消按钮文字颜色 */
        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        /** 默认选中项 */
        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
