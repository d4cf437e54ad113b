/*
 * Binds ChangeWorkInfoActivity's back icon, title, counter text, content field, submit button and
 * container to views under a root view. Clicks on the back icon and the submit button go to
 * onViewClicked through debouncing listeners, and unbind releases everything once.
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

public class ChangeWorkInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind can be detected.
     */
    private ChangeWorkInfoActivity target;

    /**
     * Hold the back icon and the submit button so their listeners can be cleared in unbind.
     */
    private View view2131297746;
    private View view2131297821;

    @UiThread
    public ChangeWorkInfoActivity_ViewBinding(ChangeWorkInfoActivity target) {
        // The decor view serves as the root, so all ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeWorkInfoActivity_ViewBinding(final ChangeWorkInfoActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id; the description string appears in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131297746 = view;
        // The debouncing listener filters rapid repeat clicks and passes the view on so
        // onViewClicked can tell the two buttons apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.suggestContent = Utils.findRequiredViewAsType(source, R.id.suggest_content, "field 'suggestContent'", EditText.class);
        // The submit button is the second clickable view, stored for unbind.
        view = Utils.findRequiredView(source, R.id.suggest_up_ok, "field 'suggestUpOk' and method 'onViewClicked'");
        target.suggestUpOk = Utils.castView(view, R.id.suggest_up_ok, "field 'suggestUpOk'", TextView.class);
        view2131297821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.suggestRl = Utils.findRequiredViewAsType(source, R.id.suggest_rl, "field 'suggestRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeWorkInfoActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.titleTv = null;
        target.tvNumber = null;
        target.suggestContent = null;
        target.suggestUpOk = null;
        target.suggestRl = null;

        // Listeners are removed before the view references are dropped.
        view2131297746.setOnClickListener(null);
        view2131297746 = null;
        view2131297821.setOnClickListener(null);
        view2131297821 = null;
    }
}
