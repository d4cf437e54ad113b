/*
 * Connects MyDoctorFragment to its layout: fourteen fields receive views looked up by id, and
 * seventeen views get a debounced click listener that passes the clicked view to the fragment's
 * onViewClicked. Each listened view is kept in its own field so unbind can detach the listener;
 * unbind also nulls the fourteen fragment fields and refuses to run twice.
 */
package com.dalretia.hospital.doctor.fragment;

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
import com.makeramen.roundedimageview.RoundedImageView;

public class MyDoctorFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private MyDoctorFragment target;

    /**
     * Each of these holds one view that received a click listener so unbind can remove it; none is
     * read anywhere else in the class.
     */
    private View view2131298426;
    private View view2131298428;
    private View view2131298429;
    private View view2131298430;
    private View view2131298434;
    private View view2131298435;
    private View view2131298436;
    private View view2131298437;
    private View view2131298438;
    private View view2131298439;
    private View view2131298024;
    private View view2131298440;
    private View view2131298258;
    private View view2131298441;
    private View view2131298442;
    private View view2131298443;
    private View view2131297696;

    /**
     * Runs on the main thread; lookups happen in source order, and the first missing or wrongly
     * typed view throws, leaving the fields assigned before it in place.
     */
    @UiThread
    public MyDoctorFragment_ViewBinding(final MyDoctorFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each click target before the view is copied into its own
        // field.
        View view;
        // findRequiredViewAsType both finds the view and checks that it is a TextView, failing
        // with the quoted field name if either check fails.
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        // Views that are both a field and a click target are found once with findRequiredView, and
        // castView checks the type before the field is set.
        view = Utils.findRequiredView(source, R.id.ll_scan, "field 'll_scan' and method 'onViewClicked'");
        target.ll_scan = Utils.castView(view, R.id.ll_scan, "field 'll_scan'", ImageView.class);
        view2131298426 = view;
        // Every listener forwards to the same onViewClicked, so the fragment tells the targets
        // apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Fields without click handling, such as notify_point and the avatar, only get the typed
        // lookup.
        target.notify_point = Utils.findRequiredViewAsType(source, R.id.notify_point, "field 'notify_point'", TextView.class);
        target.rivDoctorAvatar = Utils.findRequiredViewAsType(source, R.id.riv_doctor_avatar, "field 'rivDoctorAvatar'", RoundedImageView.class);
        target.doctorName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctorName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_zhiye, "field 'tv_zhiye' and method 'onViewClicked'");
        target.tv_zhiye = Utils.castView(view, R.id.tv_zhiye, "field 'tv_zhiye'", TextView.class);
        view2131298428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_my_des is stored in rlMyDes as a RelativeLayout; any other view class in the layout
        // makes castView throw.
        view = Utils.findRequiredView(source, R.id.rl_my_des, "field 'rlMyDes' and method 'onViewClicked'");
        target.rlMyDes = Utils.castView(view, R.id.rl_my_des, "field 'rlMyDes'", RelativeLayout.class);
        view2131298429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
        target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
        // The view with id iv_search_surgeon is assigned to the field iv_right; the field name and
        // the layout id differ.
        view = Utils.findRequiredView(source, R.id.iv_search_surgeon, "field 'iv_right' and method 'onViewClicked'");
        target.iv_right = Utils.castView(view, R.id.iv_search_surgeon, "field 'iv_right'", ImageView.class);
        view2131298430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_State and the two further notify points are bound without listeners.
        target.tv_State = Utils.findRequiredViewAsType(source, R.id.tv_State, "field 'tv_State'", TextView.class);
        target.notify_point2 = Utils.findRequiredViewAsType(source, R.id.notify_point2, "field 'notify_point2'", TextView.class);
        target.notify_point3 = Utils.findRequiredViewAsType(source, R.id.notify_point3, "field 'notify_point3'", TextView.class);
        // From here on the views have click handling but no field in the fragment, so each view is
        // kept only in this class for unbind.
        view = Utils.findRequiredView(source, R.id.fabu, "method 'onViewClicked'");
        view2131298434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fuwu, "method 'onViewClicked'");
        view2131298435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gonggao, "method 'onViewClicked'");
        view2131298436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jurisdiction, "method 'onViewClicked'");
        view2131298437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.kefu, "method 'onViewClicked'");
        view2131298438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_jifen, "method 'onViewClicked'");
        view2131298439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_login_out, "method 'onViewClicked'");
        view2131298024 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_qianbao, "method 'onViewClicked'");
        view2131298440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share_user, "method 'onViewClicked'");
        view2131298258 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
        view2131298441 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shoucang, "method 'onViewClicked'");
        view2131298442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tongji, "method 'onViewClicked'");
        view2131298443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view is looked up by a literal numeric id instead of an R.id constant; it must
        // still exist in the inflated layout or the lookup throws.
        view = Utils.findRequiredView(source, 2131297696, "method 'onViewClicked'");
        view2131297696 = view;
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
        MyDoctorFragment target = this.target;
        // Calling unbind twice throws IllegalStateException, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding on to views after its layout is
        // released.
        target.title_tv = null;
        target.iv_back = null;
        target.ll_scan = null;
        target.notify_point = null;
        target.rivDoctorAvatar = null;
        target.doctorName = null;
        target.tv_zhiye = null;
        target.rlMyDes = null;
        target.tvVip = null;
        target.tvHospitalName = null;
        target.iv_right = null;
        target.tv_State = null;
        target.notify_point2 = null;
        target.notify_point3 = null;

        // Each listener is detached before its reference is dropped; the anonymous listeners
        // capture target, so leaving them on the views would keep the fragment reachable from
        // those views.
        view2131298426.setOnClickListener(null);
        view2131298426 = null;
        view2131298428.setOnClickListener(null);
        view2131298428 = null;
        view2131298429.setOnClickListener(null);
        view2131298429 = null;
        view2131298430.setOnClickListener(null);
        view2131298430 = null;
        view2131298434.setOnClickListener(null);
        view2131298434 = null;
        view2131298435.setOnClickListener(null);
        view2131298435 = null;
        view2131298436.setOnClickListener(null);
        view2131298436 = null;
        view2131298437.setOnClickListener(null);
        view2131298437 = null;
        view2131298438.setOnClickListener(null);
        view2131298438 = null;
        view2131298439.setOnClickListener(null);
        view2131298439 = null;
        view2131298024.setOnClickListener(null);
        view2131298024 = null;
        view2131298440.setOnClickListener(null);
        view2131298440 = null;
        view2131298258.setOnClickListener(null);
        view2131298258 = null;
        view2131298441.setOnClickListener(null);
        view2131298441 = null;
        view2131298442.setOnClickListener(null);
        view2131298442 = null;
        view2131298443.setOnClickListener(null);
        view2131298443 = null;
        view2131297696.setOnClickListener(null);
        view2131297696 = null;
    }
}
