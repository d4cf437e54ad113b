package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class CheckDrugWorkPicActivity_ViewBinding implements Unbinder {
    private CheckDrugWorkPicActivity target;

    private View view2131296897;

    @UiThread
    public CheckDrugWorkPicActivity_ViewBinding(CheckDrugWorkPicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckDrugWorkPicActivity_ViewBinding(final CheckDrugWorkPicActivity target, View source) {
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
        target.ivWorkPic = Utils.findRequiredViewAsType(source, R.id.iv_work_pic, "field 'ivWorkPic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckDrugWorkPicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.titleTv = null;
        target.ivWorkPic = null;

        view2131296897.setOnClickListener(null);
        view2131296897 = null;
    }
}
