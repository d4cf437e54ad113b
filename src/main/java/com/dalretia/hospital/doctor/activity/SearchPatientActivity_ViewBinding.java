/*
 * Connects the patient search screen's views to the activity's fields and forwards clicks on the
 * back icon and the search label to the activity's onViewClicked, which receives the clicked View.
 * It uses the same back, input and search ids as the pathway search binding but a different list
 * and empty-state id. Construction must follow setContentView when the decor view is used as the
 * root. unbind clears the fields and the two listeners, and may be called only once.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class SearchPatientActivity_ViewBinding implements Unbinder {
    private SearchPatientActivity target;

    private View ivBackPreView;
    private View tvSearchPreView;

    @UiThread
    public SearchPatientActivity_ViewBinding(SearchPatientActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchPatientActivity_ViewBinding(final SearchPatientActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back_pre, "field 'iv_back' and method 'onViewClicked'");
        // castView throws if the view with this id is not an ImageView, so a changed layout type
        // fails here instead of in the activity.
        target.iv_back = Utils.castView(view, R.id.iv_back_pre, "field 'iv_back'", ImageView.class);
        ivBackPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search_pre, "field 'et_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search_pre, "field 'tv_search' and method 'onViewClicked'");
        target.tv_search = Utils.castView(view, R.id.tv_search_pre, "field 'tv_search'", TextView.class);
        tvSearchPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
        // The empty-state field is typed RelativeLayout, so whatever element carries this id in
        // the layout must be one or the cast throws at binding time.
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchPatientActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.iv_back = null;
        target.et_search = null;
        target.tv_search = null;
        target.rlvContent = null;
        target.tvNoData = null;

        // Listeners hold the activity through target, so they are removed on the kept views to let
        // the activity be released after unbind.
        ivBackPreView.setOnClickListener(null);
        ivBackPreView = null;
        tvSearchPreView.setOnClickListener(null);
        tvSearchPreView = null;
    }
}
