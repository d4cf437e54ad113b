package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class MarkDownInfoActivity_ViewBinding implements Unbinder {
    private MarkDownInfoActivity target;

    private View view2131296897;
    private View view2131298396;

    @UiThread
    public MarkDownInfoActivity_ViewBinding(MarkDownInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarkDownInfoActivity_ViewBinding(final MarkDownInfoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view2131298396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etMarkdown = Utils.findRequiredViewAsType(source, R.id.et_markdown, "field 'etMarkdown'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarkDownInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.titleTv = null;
        target.tvRight = null;
        target.etMarkdown = null;

        view2131296897.setOnClickListener(null);
        view2131296897 = null;
        view2131298396.setOnClickListener(null);
        view2131298396 = null;
    }
}
