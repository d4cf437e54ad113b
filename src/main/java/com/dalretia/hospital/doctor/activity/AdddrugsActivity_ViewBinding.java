/*
 * Binds AdddrugsActivity's fields to views under a root view and sends clicks on the back icon,
 * the save text and the drug-search link to onViewClicked. unbind nulls the fields, removes those
 * three listeners and may run only once.
 */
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

public class AdddrugsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private AdddrugsActivity target;

    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    private View viewIvBack;
    private View viewTvRight;
    private View viewTvSearchDrug;

    @UiThread
    public AdddrugsActivity_ViewBinding(AdddrugsActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdddrugsActivity_ViewBinding(final AdddrugsActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws, and the message names the field and method it was bound for.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener filters rapid repeat clicks and forwards the clicked view, so
        // the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // The tv_right view is stored in titleTvRight; the activity treats a click on this id as
        // save.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'titleTvRight' and method 'onViewClicked'");
        target.titleTvRight = Utils.castView(view, R.id.tv_right, "field 'titleTvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etDrugName = Utils.findRequiredViewAsType(source, R.id.et_drug_name, "field 'etDrugName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search_drug, "field 'tvSearchDrug' and method 'onViewClicked'");
        target.tvSearchDrug = Utils.castView(view, R.id.tv_search_drug, "field 'tvSearchDrug'", TextView.class);
        viewTvSearchDrug = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The input fields have no click handlers and are simply found and cast.
        target.etDrugSpec = Utils.findRequiredViewAsType(source, R.id.et_drug_spec, "field 'etDrugSpec'", EditText.class);
        target.etDrugType = Utils.findRequiredViewAsType(source, R.id.et_drug_type, "field 'etDrugType'", EditText.class);
        target.etDrugNumber = Utils.findRequiredViewAsType(source, R.id.et_drug_number, "field 'etDrugNumber'", EditText.class);
        target.etDrugUsage = Utils.findRequiredViewAsType(source, R.id.et_drug_usage, "field 'etDrugUsage'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdddrugsActivity target = this.target;
        // Throws on a second call, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.titleTv = null;
        target.titleTvRight = null;
        target.etDrugName = null;
        target.tvSearchDrug = null;
        target.etDrugSpec = null;
        target.etDrugType = null;
        target.etDrugNumber = null;
        target.etDrugUsage = null;

        // Detaching the listeners stops the views from keeping the activity reachable.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewTvSearchDrug.setOnClickListener(null);
        viewTvSearchDrug = null;
    }
}
