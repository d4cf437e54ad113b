/*
 * Connects PutForgetActivity's window to its eleven view fields. Taps from five of them reach the
 * activity's one onViewClicked method: the back icon, the two payment-method rows, the pay button
 * and tvHint. Every lookup is required, so the constructor must run once the layout is set, and a
 * missing id throws. unbind is the only teardown: it nulls the activity's fields, then strips the
 * five listeners through the view fields kept here, and it may be called only once.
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

public class PutForgetActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind nulls it, so a second call fails its guard.
     */
    private PutForgetActivity target;

    /**
     * view2131297746 through view2131298197 hold, in order, the iv_back, rl_ali, rl_wechat, bt_pay
     * and tvHint views, kept so that unbind can remove each listener.
     */
    private View view2131297746;
    private View view2131298191;
    private View view2131298192;
    private View view2131298193;
    private View view2131298197;

    @UiThread
    public PutForgetActivity_ViewBinding(PutForgetActivity target) {
        // Searches from the decor view, so ids anywhere in the activity's window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PutForgetActivity_ViewBinding(final PutForgetActivity target, View source) {
        this.target = target;

        View view;
        // The lookup and the cast are separate steps. The first fails when the id is absent, the
        // second when the view is not an ImageView, and each names the field in its message. The
        // raw view then also hosts the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131297746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two selection icons get no listener; only the surrounding rl_ali and rl_wechat rows
        // are wired to onViewClicked.
        target.ivSelectAli = Utils.findRequiredViewAsType(source, R.id.iv_select_ali, "field 'ivSelectAli'", ImageView.class);
        target.ivSelectWechat = Utils.findRequiredViewAsType(source, R.id.iv_select_wechat, "field 'ivSelectWechat'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_ali, "field 'rlAli' and method 'onViewClicked'");
        target.rlAli = Utils.castView(view, R.id.rl_ali, "field 'rlAli'", RelativeLayout.class);
        view2131298191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
        target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
        view2131298192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btPay is typed as TextView, so the bt_pay element must be a TextView or a subclass for
        // castView to succeed.
        view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onViewClicked'");
        target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", TextView.class);
        view2131298193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPayNumber = Utils.findRequiredViewAsType(source, R.id.et_pay_number, "field 'etPayNumber'", EditText.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
        target.tvRechargeNumber = Utils.findRequiredViewAsType(source, R.id.tv_recharge_number, "field 'tvRechargeNumber'", TextView.class);
        // tvHint is clickable too, so onViewClicked receives its taps alongside the other four and
        // must switch on the id.
        view = Utils.findRequiredView(source, R.id.tvHint, "field 'tvHint' and method 'onViewClicked'");
        target.tvHint = Utils.castView(view, R.id.tvHint, "field 'tvHint'", TextView.class);
        view2131298197 = view;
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
        PutForgetActivity target = this.target;
        // Guards against a double unbind: target is read into a local and this.target is cleared
        // before any other work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's fields are null, so activity code that runs after unbind must
        // check them before use.
        target.ivBack = null;
        target.ivSelectAli = null;
        target.ivSelectWechat = null;
        target.rlAli = null;
        target.rlWechat = null;
        target.btPay = null;
        target.etPayNumber = null;
        target.titleTv = null;
        target.tvPayMethod = null;
        target.tvRechargeNumber = null;
        target.tvHint = null;

        // Each anonymous listener captures target, so detaching it removes the view's reference to
        // the activity; the holder field is then nulled as well.
        view2131297746.setOnClickListener(null);
        view2131297746 = null;
        view2131298191.setOnClickListener(null);
        view2131298191 = null;
        view2131298192.setOnClickListener(null);
        view2131298192 = null;
        view2131298193.setOnClickListener(null);
        view2131298193 = null;
        view2131298197.setOnClickListener(null);
        view2131298197 = null;
    }
}
