/*
 * Fills the view fields of a MyReQrActivity by id from its layout, and sends back-button clicks to
 * onViewClicked with the clicked view. Each lookup fails at once, with a message naming the field,
 * if the view is missing or of the wrong type. The back button is stored in view2131296897 so
 * unbind can detach its listener. Unbind clears the activity reference and all eight fields, and
 * may be called only once.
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

public class MyReQrActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. Unbind checks for null here to reject a second call.
     */
    private MyReQrActivity target;

    /**
     * Holds the back button so its click listener can be removed during unbind.
     */
    private View view2131296897;

    @UiThread
    public MyReQrActivity_ViewBinding(MyReQrActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyReQrActivity_ViewBinding(final MyReQrActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through, because onViewClicked switches on its id.
                target.onViewClicked(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rivDoctorAvatar = Utils.findRequiredViewAsType(source, R.id.riv_doctor_avatar, "field 'rivDoctorAvatar'", ImageView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
        target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
        target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyReQrActivity target = this.target;
        // A repeated unbind throws rather than being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.titleTv = null;
        target.rivDoctorAvatar = null;
        target.tvDoctorName = null;
        target.tvDoctorTitle = null;
        target.tvHospital = null;
        target.tvDepartment = null;
        target.ivQrCode = null;

        // The listener is removed after the fields are nulled, so this stored reference is the
        // only way left to reach the button.
        view2131296897.setOnClickListener(null);
        view2131296897 = null;
    }
}
