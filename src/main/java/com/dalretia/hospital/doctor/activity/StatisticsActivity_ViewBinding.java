/*
 * Connects a StatisticsActivity's seven views to its fields and routes clicks on four of them to
 * its onViewClicked method. The second constructor looks up each view under a root view, checks
 * its class and keeps each clickable view in a field of its own. unbind uses those kept views to
 * remove the listeners after nulling the activity's fields. Unbinding twice throws.
 */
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

public class StatisticsActivity_ViewBinding implements Unbinder {
    private StatisticsActivity target;

    /**
     * The four clickable views are kept so that unbind can detach their listeners.
     */
    private View view2131296897;
    private View view2131298459;
    private View view2131298454;
    private View view2131298410;

    @UiThread
    public StatisticsActivity_ViewBinding(StatisticsActivity target) {
        // Searches the window's decor view, so the activity must have set its content view before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatisticsActivity_ViewBinding(final StatisticsActivity target, View source) {
        this.target = target;

        View view;
        // Fails at once, naming the field and the method, if this view is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296897 = view;
        // A second click that arrives before the first has been handled is dropped, so the handler
        // runs once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // The all-time total view is found and cast in one call. It takes no clicks, so it is not
        // kept here.
        target.tvCountAll = Utils.findRequiredViewAsType(source, R.id.tv_count_all, "field 'tvCountAll'", TextView.class);
        // Both date fields are clickable, so taps on either reach onViewClicked, which then opens
        // the date picker.
        view = Utils.findRequiredView(source, R.id.tv_time_start, "field 'tvTimeStart' and method 'onViewClicked'");
        target.tvTimeStart = Utils.castView(view, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
        view2131298459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_end, "field 'tvTimeEnd' and method 'onViewClicked'");
        target.tvTimeEnd = Utils.castView(view, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
        view2131298454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        view2131298410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The ranged-total view is the last lookup. A failure here happens after listeners are
        // already set on the earlier views.
        target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatisticsActivity target = this.target;
        // Once the binding is cleared, a repeat call fails here with a clear message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.titleTv = null;
        target.tvCountAll = null;
        target.tvTimeStart = null;
        target.tvTimeEnd = null;
        target.tvSearch = null;
        target.tvCountTime = null;

        // Each listener captured the activity, so removing it lets the views drop that reference.
        view2131296897.setOnClickListener(null);
        view2131296897 = null;
        view2131298459.setOnClickListener(null);
        view2131298459 = null;
        view2131298454.setOnClickListener(null);
        view2131298454 = null;
        view2131298410.setOnClickListener(null);
        view2131298410 = null;
    }
}
