/*
 * Binds the title, back button and list fields of an OpenWorkCertsActivity by id, and routes
 * back-button clicks to its onViewClicked. Unbind clears the three fields and removes the back
 * button's listener through view2131296897. It throws if the bindings were already cleared.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class OpenWorkCertsActivity_ViewBinding implements Unbinder {
    private OpenWorkCertsActivity target;

    /**
     * Back button, kept only so unbind can detach its listener.
     */
    private View view2131296897;

    @UiThread
    public OpenWorkCertsActivity_ViewBinding(OpenWorkCertsActivity target) {
        // Searches from the window's decor view, which holds the views only once the layout is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenWorkCertsActivity_ViewBinding(final OpenWorkCertsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws on the first missing view, so this order only decides which missing
        // view is reported first.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenWorkCertsActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.ivBack = null;
        target.rlvContent = null;

        view2131296897.setOnClickListener(null);
        view2131296897 = null;
    }
}
