/*
 * Binds the views of a PersonalActivity layout to that activity's fields, and sends clicks on many
 * of them to its single onViewClicked method. unbind undoes both. The two-argument constructor
 * looks up each required id under the given root view and casts it to the field's type. Views that
 * get a click listener are also stored in this class's own fields, and each listener is a
 * ButterKnife DebouncingOnClickListener. unbind may run only once after construction: it clears
 * the target's view fields, removes every listener it set and drops its own view references.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 个人信息展示
 */
public class PersonalActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set in the constructor, and unbind sets it back to null, which is
     * how a second unbind call is detected.
     */
    private PersonalActivity target;

    /**
     * Every view that received a click listener, kept so unbind can detach it. The last three of
     * these (rl_tel, rl_field_markdown, rl_synopsis_markdown) are held only here, because the
     * target has no field for them.
     */
    private View view2131296897;
    private View view2131298396;
    private View view2131297640;
    private View view2131297695;
    private View view2131296944;
    private View view2131297623;
    private View view2131297604;
    private View view2131297622;
    private View view2131297572;
    private View view2131297709;
    private View view2131297741;
    private View view2131297711;
    private View view2131296760;
    private View view2131297548;
    private View view2131297707;
    private View view2131297599;
    private View view2131297706;

    @UiThread
    public PersonalActivity_ViewBinding(PersonalActivity target) {
        // Uses the window's decor view as the lookup root, so ids are searched across the whole
        // activity window. The content view must already be set, or the required lookups below
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source. The description string
        // names the field and method, so the error message says which binding failed.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView and throws, naming the field, if it
        // is not. The same steps repeat for each clickable view below: find, cast, remember,
        // attach listener.
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        // Remembered here so unbind can remove the listener later without going through the
        // target.
        view2131296897 = view;
        // The debouncing listener ignores a click that arrives while a previous one is still
        // pending, so a quick double tap does not call onViewClicked twice. Every listener in this
        // constructor calls the same onViewClicked, passing the clicked view as p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        view2131298396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Views that need only a field and no click handling use findRequiredViewAsType, which
        // finds and casts in one call. They are not remembered in this class, because there is no
        // listener to remove later.
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
        target.tvContentName = Utils.findRequiredViewAsType(source, R.id.tv_content_name, "field 'tvContentName'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
        target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
        view2131297640 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvContentSex = Utils.findRequiredViewAsType(source, R.id.tv_content_sex, "field 'tvContentSex'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
        target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
        view2131297695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.ivBirth = Utils.findRequiredViewAsType(source, R.id.iv_birth, "field 'ivBirth'", ImageView.class);
        target.tvContentBirth = Utils.findRequiredViewAsType(source, R.id.tv_content_birth, "field 'tvContentBirth'", TextView.class);
        // rl_birth is bound as a field only, so this class attaches no click listener to the birth
        // row, unlike the neighbouring rows.
        target.rlBirth = Utils.findRequiredViewAsType(source, R.id.rl_birth, "field 'rlBirth'", RelativeLayout.class);

        // Both the location icon and the location row below get listeners, and both lead to the
        // same onViewClicked call.
        view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
        target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        view2131296944 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvContentLocation = Utils.findRequiredViewAsType(source, R.id.tv_content_location, "field 'tvContentLocation'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onViewClicked'");
        target.rlLocation = Utils.castView(view, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
        view2131297623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.ivHospital = Utils.findRequiredViewAsType(source, R.id.iv_hospital, "field 'ivHospital'", ImageView.class);
        target.tvContentHospital = Utils.findRequiredViewAsType(source, R.id.tv_content_hospital, "field 'tvContentHospital'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rl_hospital, "field 'rlHospital' and method 'onViewClicked'");
        target.rlHospital = Utils.castView(view, R.id.rl_hospital, "field 'rlHospital'", RelativeLayout.class);
        view2131297604 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.tvContentLevel = Utils.findRequiredViewAsType(source, R.id.tv_content_level, "field 'tvContentLevel'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rl_level, "field 'rlLevel' and method 'onViewClicked'");
        target.rlLevel = Utils.castView(view, R.id.rl_level, "field 'rlLevel'", RelativeLayout.class);
        view2131297622 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.ivDepartment = Utils.findRequiredViewAsType(source, R.id.iv_department, "field 'ivDepartment'", ImageView.class);
        target.tvContentDepartment = Utils.findRequiredViewAsType(source, R.id.tv_content_department, "field 'tvContentDepartment'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rl_department, "field 'rlDepartment' and method 'onViewClicked'");
        target.rlDepartment = Utils.castView(view, R.id.rl_department, "field 'rlDepartment'", RelativeLayout.class);
        view2131297572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle' and method 'onViewClicked'");
        target.rlTitle = Utils.castView(view, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view2131297709 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.ivWorkLife = Utils.findRequiredViewAsType(source, R.id.iv_work_life, "field 'ivWorkLife'", ImageView.class);
        target.tvWorkLife = Utils.findRequiredViewAsType(source, R.id.tv_work_life, "field 'tvWorkLife'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rl_work_life, "field 'rlWorkLife' and method 'onViewClicked'");
        target.rlWorkLife = Utils.castView(view, R.id.rl_work_life, "field 'rlWorkLife'", RelativeLayout.class);
        view2131297741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.ivToChange = Utils.findRequiredViewAsType(source, R.id.iv_to_change, "field 'ivToChange'", ImageView.class);
        target.tvToChange = Utils.findRequiredViewAsType(source, R.id.tv_to_change, "field 'tvToChange'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rl_to_change, "field 'rlToChange' and method 'onViewClicked'");
        target.rlToChange = Utils.castView(view, R.id.rl_to_change, "field 'rlToChange'", RelativeLayout.class);
        view2131297711 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.userInfoHeadTv = Utils.findRequiredViewAsType(source, R.id.user_info_head_tv, "field 'userInfoHeadTv'", TextView.class);
        // The head icon is cast to RoundedImageView, so the layout must declare that view class
        // for this id or castView throws.
        target.userInfoHeadIcon = Utils.findRequiredViewAsType(source, R.id.user_info_head_icon, "field 'userInfoHeadIcon'", RoundedImageView.class);

        view = Utils.findRequiredView(source, R.id.head_icon_rl, "field 'headIconRl' and method 'onViewClicked'");
        target.headIconRl = Utils.castView(view, R.id.head_icon_rl, "field 'headIconRl'", RelativeLayout.class);
        view2131296760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_check_pic, "field 'rlCheckPic' and method 'onViewClicked'");
        target.rlCheckPic = Utils.castView(view, R.id.rl_check_pic, "field 'rlCheckPic'", RelativeLayout.class);
        view2131297548 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvContentTel = Utils.findRequiredViewAsType(source, R.id.tv_content_tel, "field 'tvContentTel'", TextView.class);
        target.ivCheckWork = Utils.findRequiredViewAsType(source, R.id.iv_check_work, "field 'ivCheckWork'", ImageView.class);
        target.tv_content_check_work = Utils.findRequiredViewAsType(source, R.id.tv_content_check_work, "field 'tv_content_check_work'", TextView.class);
        target.tvFieldContent = Utils.findRequiredViewAsType(source, R.id.tv_field_content, "field 'tvFieldContent'", TextView.class);
        target.tvSynopsisContent = Utils.findRequiredViewAsType(source, R.id.tv_synopsis_content, "field 'tvSynopsisContent'", TextView.class);
        // The description names only the method, because rl_tel gets a listener but is not
        // assigned to any target field. The view reference lives only in this class.
        view = Utils.findRequiredView(source, R.id.rl_tel, "method 'onViewClicked'");
        view2131297707 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Same as rl_tel: the listener is attached and the view is kept only here, for unbind.
        view = Utils.findRequiredView(source, R.id.rl_field_markdown, "method 'onViewClicked'");
        view2131297599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Last listener bound. Like the two before it, it has no matching target field.
        view = Utils.findRequiredView(source, R.id.rl_synopsis_markdown, "method 'onViewClicked'");
        view2131297706 = view;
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
        PersonalActivity target = this.target;
        // A null target means unbind has already run. Calling it twice throws rather than silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this class's reference first is what marks the bindings as cleared for any
        // later call.
        this.target = null;
        // Nulling the activity's view fields lets the views be released even if the activity
        // object stays alive. Activity code that touches these fields after unbind will see null.
        target.iv_back = null;
        target.tv_right = null;
        target.title_tv = null;
        target.ivName = null;
        target.tvContentName = null;
        target.rlName = null;
        target.ivSex = null;
        target.tvContentSex = null;
        target.rlSex = null;
        target.ivBirth = null;
        target.tvContentBirth = null;
        target.rlBirth = null;
        target.ivLocation = null;
        target.tvContentLocation = null;
        target.rlLocation = null;
        target.ivHospital = null;
        target.tvContentHospital = null;
        target.rlHospital = null;
        target.ivLevel = null;
        target.tvContentLevel = null;
        target.rlLevel = null;
        target.ivDepartment = null;
        target.tvContentDepartment = null;
        target.rlDepartment = null;
        target.ivTitle = null;
        target.tvContentTitle = null;
        target.rlTitle = null;
        target.ivWorkLife = null;
        target.tvWorkLife = null;
        target.rlWorkLife = null;
        target.ivToChange = null;
        target.tvToChange = null;
        target.rlToChange = null;
        target.userInfoHeadTv = null;
        target.userInfoHeadIcon = null;
        target.headIconRl = null;
        target.rlCheckPic = null;
        target.tvContentTel = null;
        target.ivCheckWork = null;
        target.tv_content_check_work = null;
        target.tvFieldContent = null;
        target.tvSynopsisContent = null;


        // Each listener's anonymous class holds the activity through the captured target, so the
        // listener is removed before the view reference is dropped. This covers the listeners
        // attached in the constructor.
        view2131296897.setOnClickListener(null);
        view2131296897 = null;
        view2131298396.setOnClickListener(null);
        view2131298396 = null;
        view2131297640.setOnClickListener(null);
        view2131297640 = null;
        view2131297695.setOnClickListener(null);
        view2131297695 = null;
        view2131296944.setOnClickListener(null);
        view2131296944 = null;
        view2131297623.setOnClickListener(null);
        view2131297623 = null;
        view2131297604.setOnClickListener(null);
        view2131297604 = null;
        view2131297622.setOnClickListener(null);
        view2131297622 = null;
        view2131297572.setOnClickListener(null);
        view2131297572 = null;
        view2131297709.setOnClickListener(null);
        view2131297709 = null;
        view2131297741.setOnClickListener(null);
        view2131297741 = null;
        view2131297711.setOnClickListener(null);
        view2131297711 = null;
        view2131296760.setOnClickListener(null);
        view2131296760 = null;
        view2131297548.setOnClickListener(null);
        view2131297548 = null;

        // These three views have no target field, so this is the only place their listeners are
        // removed.
        view2131297707.setOnClickListener(null);
        view2131297707 = null;
        view2131297599.setOnClickListener(null);
        view2131297599 = null;
        view2131297706.setOnClickListener(null);
        view2131297706 = null;
    }

}
