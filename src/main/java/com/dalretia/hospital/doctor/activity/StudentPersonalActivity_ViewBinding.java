/*
 * Binds StudentPersonalActivity's views from a root view and connects twelve of them to its
 * onViewClicked. The constructor finds each required view by id, casts it to the field's type and
 * stores it on the target. Views that get a click listener are also kept in this object. unbind
 * clears the target's view fields, detaches those listeners and may run only once.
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

/**
 * Implements ButterKnife's Unbinder, so whoever binds the activity gets this object back and calls
 * unbind when the views go away.
 */
public class StudentPersonalActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind; null means the bindings were
     * already released.
     */
    private StudentPersonalActivity target;

    /**
     * Each of these fields holds one view that received a click listener, kept only so unbind can
     * call setOnClickListener(null) on it; the numeric names are used as they stand.
     */
    private View view2131296897;
    private View view2131297640;
    private View view2131297695;
    private View view2131297534;
    private View view2131297529;
    private View view2131297679;
    private View view2131297597;
    private View view2131297625;
    private View view2131297550;
    private View view2131297746;
    private View view2131297701;
    private View view2131297710;

    /**
     * Binds against the activity's decor view, so ids are searched across the whole window; the
     * content view must already be set, or the required lookups throw.
     */
    @UiThread
    public StudentPersonalActivity_ViewBinding(StudentPersonalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Main binding constructor; the target is final so the anonymous listeners below can capture
     * it.
     */
    @UiThread
    public StudentPersonalActivity_ViewBinding(final StudentPersonalActivity target, View source) {
        this.target = target;

        // One local is reused for every clickable view: it is found, cast into the target's field,
        // recorded in its own field here, then given a listener.
        View view;
        // findRequiredView throws with this description if the id is missing from the layout,
        // naming both the field and the handler that need the view.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296897 = view;
        // DebouncingOnClickListener ignores a click that arrives while the previous one is still
        // being settled, so a fast double tap does not call onViewClicked twice or open two
        // screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler use findRequiredViewAsType, which finds and casts in one
        // step and keeps no extra reference here.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.tvContentName = Utils.findRequiredViewAsType(source, R.id.tv_content_name, "field 'tvContentName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
        target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
        view2131297640 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvContentSex = Utils.findRequiredViewAsType(source, R.id.tv_content_sex, "field 'tvContentSex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
        target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
        view2131297695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvContentBirthday = Utils.findRequiredViewAsType(source, R.id.tv_content_birthday, "field 'tvContentBirthday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
        target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
        view2131297534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvContentArea = Utils.findRequiredViewAsType(source, R.id.tv_content_area, "field 'tvContentArea'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_area, "field 'rlArea' and method 'onViewClicked'");
        target.rlArea = Utils.castView(view, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
        view2131297529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvContentSchool = Utils.findRequiredViewAsType(source, R.id.tv_content_school, "field 'tvContentSchool'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_school, "field 'rlSchool' and method 'onViewClicked'");
        target.rlSchool = Utils.castView(view, R.id.rl_school, "field 'rlSchool'", RelativeLayout.class);
        view2131297679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvContentFaculty = Utils.findRequiredViewAsType(source, R.id.tv_content_faculty, "field 'tvContentFaculty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_faculty, "field 'rlFaculty' and method 'onViewClicked'");
        target.rlFaculty = Utils.castView(view, R.id.rl_faculty, "field 'rlFaculty'", RelativeLayout.class);
        view2131297597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvContentMajor = Utils.findRequiredViewAsType(source, R.id.tv_content_major, "field 'tvContentMajor'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_major, "field 'rlMajor' and method 'onViewClicked'");
        target.rlMajor = Utils.castView(view, R.id.rl_major, "field 'rlMajor'", RelativeLayout.class);
        view2131297625 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvContentClass = Utils.findRequiredViewAsType(source, R.id.tv_content_class, "field 'tvContentClass'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_class, "field 'rlClass' and method 'onViewClicked'");
        target.rlClass = Utils.castView(view, R.id.rl_class, "field 'rlClass'", RelativeLayout.class);
        view2131297550 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvContentYears = Utils.findRequiredViewAsType(source, R.id.tv_content_years, "field 'tvContentYears'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_years, "field 'rlYears' and method 'onViewClicked'");
        target.rlYears = Utils.castView(view, R.id.rl_years, "field 'rlYears'", RelativeLayout.class);
        view2131297746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The ID image and label are only bound to fields; taps are handled by the rl_student_id
        // row.
        target.ivStudentId = Utils.findRequiredViewAsType(source, R.id.iv_student_id, "field 'ivStudentId'", ImageView.class);
        target.tvStudentId = Utils.findRequiredViewAsType(source, R.id.tv_student_id, "field 'tvStudentId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_student_id, "field 'rlStudentId' and method 'onViewClicked'");
        target.rlStudentId = Utils.castView(view, R.id.rl_student_id, "field 'rlStudentId'", RelativeLayout.class);
        view2131297701 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // As with the ID row, only rl_to_authenticate receives clicks; its image and label are
        // bound to fields only.
        target.ivToAuthenticate = Utils.findRequiredViewAsType(source, R.id.iv_to_authenticate, "field 'ivToAuthenticate'", ImageView.class);
        target.tvToAuthenticate = Utils.findRequiredViewAsType(source, R.id.tv_to_authenticate, "field 'tvToAuthenticate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_to_authenticate, "field 'rlToAuthenticate' and method 'onViewClicked'");
        target.rlToAuthenticate = Utils.castView(view, R.id.rl_to_authenticate, "field 'rlToAuthenticate'", RelativeLayout.class);
        view2131297710 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Marked CallSuper, so any subclass overriding unbind must call this version so the fields and
     * listeners are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is read and then nulled before anything else, so a second call fails the
        // check and throws instead of clearing twice.
        StudentPersonalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every bound view field on the activity is null; any later use of them there
        // would throw NullPointerException.
        target.ivBack = null;
        target.titleTv = null;
        target.tvContentName = null;
        target.rlName = null;
        target.tvContentSex = null;
        target.rlSex = null;
        target.tvContentBirthday = null;
        target.rlBirthday = null;
        target.tvContentArea = null;
        target.rlArea = null;
        target.tvContentSchool = null;
        target.rlSchool = null;
        target.tvContentFaculty = null;
        target.rlFaculty = null;
        target.tvContentMajor = null;
        target.rlMajor = null;
        target.tvContentClass = null;
        target.rlClass = null;
        target.tvContentYears = null;
        target.rlYears = null;
        target.ivStudentId = null;
        target.tvStudentId = null;
        target.rlStudentId = null;
        target.ivToAuthenticate = null;
        target.tvToAuthenticate = null;
        target.rlToAuthenticate = null;

        // Detaching each listener drops the link from the view back to the activity, which every
        // anonymous listener captured through target.
        view2131296897.setOnClickListener(null);
        view2131296897 = null;
        view2131297640.setOnClickListener(null);
        view2131297640 = null;
        view2131297695.setOnClickListener(null);
        view2131297695 = null;
        view2131297534.setOnClickListener(null);
        view2131297534 = null;
        view2131297529.setOnClickListener(null);
        view2131297529 = null;
        view2131297679.setOnClickListener(null);
        view2131297679 = null;
        view2131297597.setOnClickListener(null);
        view2131297597 = null;
        view2131297625.setOnClickListener(null);
        view2131297625 = null;
        view2131297550.setOnClickListener(null);
        view2131297550 = null;
        view2131297746.setOnClickListener(null);
        view2131297746 = null;
        view2131297701.setOnClickListener(null);
        view2131297701 = null;
        view2131297710.setOnClickListener(null);
        view2131297710 = null;
    }
}
