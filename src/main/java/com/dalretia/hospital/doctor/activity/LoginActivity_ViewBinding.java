package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View view2131297746;
    private View view2131297843;
    private View view2131297889;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view2131297746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search_pre, "field 'et_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_right2, "field 'tv_right' and method 'onViewClicked'");
        target.tv_right = Utils.castView(view, R.id.tv_right2, "field 'tv_right'", TextView.class);
        view2131297843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.srl, "field 'tvNoData'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_search_pre, "field 'tv_search_pre' and method 'onViewClicked'");
        target.tv_search_pre = Utils.castView(view, R.id.tv_search_pre, "field 'tv_search_pre'", TextView.class);
        view2131297889 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.title_tv = null;
        target.et_search = null;
        target.tv_right = null;
        target.rlvContent = null;
        target.tvNoData = null;
        target.tv_search_pre = null;

        view2131297746.setOnClickListener(null);
        view2131297746 = null;
        view2131297843.setOnClickListener(null);
        view2131297843 = null;
        view2131297889.setOnClickListener(null);
        view2131297889 = null;
    }
}
