/*
 * Binds RechargeActivity's back icon, title, amount input and pay text from its window, and sends
 * taps on the back icon and the pay text to onViewClicked. unbind reverses this once.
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

public class RechargeActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second call throws.
     */
    private RechargeActivity target;

    /**
     * view2131296897 and view2131298354 keep the iv_back and tv_pay views so that unbind can
     * remove their listeners.
     */
    private View view2131296897;
    private View view2131298354;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // Looks the ids up from the decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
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
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        // The lookup and the cast are split so the raw view can also host the listener; tvPay must
        // be a TextView.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        view2131298354 = view;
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
        RechargeActivity target = this.target;
        // Throws on a repeat call, since this.target is nulled next.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.titleTv = null;
        target.etMoney = null;
        target.tvPay = null;

        // Detaching the listeners drops their captured reference to the activity.
        view2131296897.setOnClickListener(null);
        view2131296897 = null;
        view2131298354.setOnClickListener(null);
        view2131298354 = null;
    }
}
