/*
 * Binds SettingActivity's views and click handlers, using a source view that defaults to the
 * window's decor view. The constructor looks up each required id under that source and stores
 * eight of the views in the activity's fields. It attaches a debouncing click listener to eleven
 * views, and every listener forwards to target.onViewClicked. Those eleven views are also kept in
 * private fields so that unbind can detach their listeners. After unbind, both the activity's
 * fields and this object's fields are null. A second unbind call throws instead of running again.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private SettingActivity target;

    /**
     * Each view that received a click listener is held here, including views with no matching
     * activity field, so unbind can reach them to remove the listener.
     */
    private View viewIvBack;
    private View viewRlClearSave;
    private View viewRlLoginOut;
    private View viewRlPwManager;
    private View viewRlUserAgreement;
    private View viewTvYinsi;
    private View viewRlShareUser;
    private View viewRlSuggestBack;
    private View viewRlEdition;
    private View viewRlZhuxiao;
    private View viewRlJy;

    /**
     * Takes the decor view as the lookup root, so the activity must already have its content view
     * set or the required lookups below will fail.
     */
    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every findRequiredView or findRequiredViewAsType call throws if the id is missing under
     * source. The quoted text names the field or method involved, so the failure says which
     * binding broke.
     */
    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        viewIvBack = view;
        // ButterKnife's DebouncingOnClickListener passes a click to doClick only while its shared
        // enabled flag is set, so a burst of taps does not call onViewClicked more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are only found and cast into activity fields; nothing here
        // needs a reference to them at unbind time.
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.tvClearSave = Utils.findRequiredViewAsType(source, R.id.tv_clear_save, "field 'tvClearSave'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_clear_save, "field 'rlClearSave' and method 'onViewClicked'");
        target.rlClearSave = Utils.castView(view, R.id.rl_clear_save, "field 'rlClearSave'", RelativeLayout.class);
        viewRlClearSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_login_out, "field 'rlLoginOut' and method 'onViewClicked'");
        // The rl_login_out view is cast to TextView here, so the layout element with that id must
        // be a TextView or a subclass, or the cast check throws.
        target.rlLoginOut = Utils.castView(view, R.id.rl_login_out, "field 'rlLoginOut'", TextView.class);
        viewRlLoginOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_edition = Utils.findRequiredViewAsType(source, R.id.tv_edition, "field 'tv_edition'", TextView.class);
        target.notify_point_net = Utils.findRequiredViewAsType(source, R.id.notify_point_net, "field 'notify_point_net'", TextView.class);
        target.iv_jy = Utils.findRequiredViewAsType(source, R.id.iv_jy, "field 'iv_jy'", ImageView.class);
        // From here on the views are bound only for clicks: no activity field receives them, and
        // the local field is their only reference for unbind.
        view = Utils.findRequiredView(source, R.id.rl_pw_manager, "method 'onViewClicked'");
        viewRlPwManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_agreement, "method 'onViewClicked'");
        viewRlUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClicked'");
        viewTvYinsi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share_user, "method 'onViewClicked'");
        viewRlShareUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_suggest_back, "method 'onViewClicked'");
        viewRlSuggestBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_edition, "method 'onViewClicked'");
        viewRlEdition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_zhuxiao, "method 'onViewClicked'");
        viewRlZhuxiao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_jy, "method 'onViewClicked'");
        viewRlJy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local first so the instance field can be cleared before the
        // activity's fields are nulled.
        SettingActivity target = this.target;
        // A second call finds target already null and fails fast rather than dereferencing the
        // view fields it cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.title_tv = null;
        target.tvClearSave = null;
        target.rlClearSave = null;
        target.rlLoginOut = null;
        target.tv_edition = null;
        target.notify_point_net = null;
        target.iv_jy = null;

        // The anonymous listeners capture target. Removing them stops the views from keeping the
        // activity reachable after unbind.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewRlClearSave.setOnClickListener(null);
        viewRlClearSave = null;
        viewRlLoginOut.setOnClickListener(null);
        viewRlLoginOut = null;
        viewRlPwManager.setOnClickListener(null);
        viewRlPwManager = null;
        viewRlUserAgreement.setOnClickListener(null);
        viewRlUserAgreement = null;
        viewTvYinsi.setOnClickListener(null);
        viewTvYinsi = null;
        viewRlShareUser.setOnClickListener(null);
        viewRlShareUser = null;
        viewRlSuggestBack.setOnClickListener(null);
        viewRlSuggestBack = null;
        viewRlEdition.setOnClickListener(null);
        viewRlEdition = null;
        viewRlZhuxiao.setOnClickListener(null);
        viewRlZhuxiao = null;
        viewRlJy.setOnClickListener(null);
        viewRlJy = null;
    }
}
