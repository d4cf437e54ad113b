/*
 * Binds the views of a MyFragment layout to the fragment's fields and routes clicks on seventeen
 * RelativeLayout rows to the fragment's single onViewClicked method. The constructor looks up each
 * view by resource id under the given root, casts it, stores it on the target, and for click rows
 * also keeps its own reference and attaches a debounced listener. unbind reverses this: it clears
 * the 28 target fields, then detaches and drops the 17 listeners, and it may run only once per
 * binding.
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

/**
 * Holds the link between one fragment instance and one inflated view tree, from construction until
 * unbind is called.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as its "already cleared"
     * marker.
     */
    private MyFragment target;

    /**
     * Each of these 17 fields keeps the row view that received a click listener, apart from the
     * fragment's own field, so unbind can still reach the view after the target fields are nulled.
     */
    private View rlMyQrCodeClickView;
    private View rlMyNewsClickView;
    private View rlMyWalletClickView;
    private View rlWorkManagerClickView;
    private View rlMyDoctorClickView;
    private View rlCaseManagerClickView;
    private View rlSendManagerClickView;
    private View rlMyCollectClickView;
    private View rlSettingClickView;
    private View rlDiseaseAllClickView;
    private View rlSheetTranslateClickView;
    private View rlPathwayClickView;
    private View rlInfoClickView;
    private View rlNotifyLingClickView;
    private View rlSelfDiscoverClickView;
    private View rlMyManagerClickView;
    private View rlPrescribeManagerClickView;

    /**
     * Must run on the UI thread with source being the inflated root containing every id below; any
     * missing id or wrong view type throws at once, so the layout and this binding have to change
     * together.
     */
    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // Reused scratch variable: each click row is first found as a plain View, then cast,
        // stored and given its listener before the next row overwrites it.
        View view;
        // findRequiredViewAsType finds the view under source and casts it in one step; the quoted
        // description is used only in the exception message when the id is missing or the type
        // does not match.
        target.rivHeadAvatar = Utils.findRequiredViewAsType(source, R.id.riv_head_avatar, "field 'rivHeadAvatar'", RoundedImageView.class);
        target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserVip = Utils.findRequiredViewAsType(source, R.id.tv_user_vip, "field 'tvUserVip'", TextView.class);
        // Row views are looked up untyped first because the same View is needed both for the typed
        // fragment field and for attaching the listener; the description names both uses so a
        // failure message points at the field and the handler.
        view = Utils.findRequiredView(source, R.id.rl_my_qr_code, "field 'rlMyQrCode' and method 'onViewClicked'");
        // castView checks the found view against RelativeLayout; a layout that uses another
        // container for this id fails here rather than at click time.
        target.rlMyQrCode = Utils.castView(view, R.id.rl_my_qr_code, "field 'rlMyQrCode'", RelativeLayout.class);
        // Saved before the listener is attached so unbind can remove exactly this listener later.
        rlMyQrCodeClickView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables
        // itself on a later main-thread post, so a quick double tap on a row normally yields one
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every row sends the clicked view itself, so the one shared handler receives
                // which row was tapped instead of each row having its own method.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_news, "field 'rlMyNews' and method 'onViewClicked'");
        target.rlMyNews = Utils.castView(view, R.id.rl_my_news, "field 'rlMyNews'", RelativeLayout.class);
        rlMyNewsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_wallet, "field 'rlMyWallet' and method 'onViewClicked'");
        target.rlMyWallet = Utils.castView(view, R.id.rl_my_wallet, "field 'rlMyWallet'", RelativeLayout.class);
        rlMyWalletClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_work_manager, "field 'rlWorkManager' and method 'onViewClicked'");
        target.rlWorkManager = Utils.castView(view, R.id.rl_work_manager, "field 'rlWorkManager'", RelativeLayout.class);
        rlWorkManagerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain ImageView fields like this get no listener and so have no matching click-view
        // field; unbind only nulls them on the target.
        target.ivSelfPager = Utils.findRequiredViewAsType(source, R.id.iv_self_pager, "field 'ivSelfPager'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_my_doctor, "field 'rlMyDoctor' and method 'onViewClicked'");
        target.rlMyDoctor = Utils.castView(view, R.id.rl_my_doctor, "field 'rlMyDoctor'", RelativeLayout.class);
        rlMyDoctorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_case_manager, "field 'rlCaseManager' and method 'onViewClicked'");
        target.rlCaseManager = Utils.castView(view, R.id.rl_case_manager, "field 'rlCaseManager'", RelativeLayout.class);
        rlCaseManagerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_send_manager, "field 'rlSendManager' and method 'onViewClicked'");
        target.rlSendManager = Utils.castView(view, R.id.rl_send_manager, "field 'rlSendManager'", RelativeLayout.class);
        rlSendManagerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_collect, "field 'rlMyCollect' and method 'onViewClicked'");
        target.rlMyCollect = Utils.castView(view, R.id.rl_my_collect, "field 'rlMyCollect'", RelativeLayout.class);
        rlMyCollectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
        target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
        rlSettingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are interleaved with the click rows in layout order; moving a lookup
        // does not change behaviour as long as each id still exists under source.
        target.ivDiseaseAll = Utils.findRequiredViewAsType(source, R.id.iv_disease_all, "field 'ivDiseaseAll'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_disease_all, "field 'rlDiseaseAll' and method 'onViewClicked'");
        target.rlDiseaseAll = Utils.castView(view, R.id.rl_disease_all, "field 'rlDiseaseAll'", RelativeLayout.class);
        rlDiseaseAllClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivSheetAll = Utils.findRequiredViewAsType(source, R.id.iv_sheet_all, "field 'ivSheetAll'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_sheet_translate, "field 'rlSheetTranslate' and method 'onViewClicked'");
        target.rlSheetTranslate = Utils.castView(view, R.id.rl_sheet_translate, "field 'rlSheetTranslate'", RelativeLayout.class);
        rlSheetTranslateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivPathway = Utils.findRequiredViewAsType(source, R.id.iv_pathway, "field 'ivPathway'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_pathway, "field 'rlPathway' and method 'onViewClicked'");
        target.rlPathway = Utils.castView(view, R.id.rl_pathway, "field 'rlPathway'", RelativeLayout.class);
        rlPathwayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_info, "field 'rlInfo' and method 'onViewClicked'");
        target.rlInfo = Utils.castView(view, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
        rlInfoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // notifyPoint and systemPoint are bound as TextView, so the layout must use TextView or a
        // subclass for these ids or the cast check fails.
        target.notifyPoint = Utils.findRequiredViewAsType(source, R.id.notify_point, "field 'notifyPoint'", TextView.class);
        target.systemPoint = Utils.findRequiredViewAsType(source, R.id.system_point, "field 'systemPoint'", TextView.class);
        // Same pattern as the other rows; every row binding here forwards to onViewClicked, so
        // adding a row means adding its id case in that handler as well as a field, a click-view
        // field and both unbind steps.
        view = Utils.findRequiredView(source, R.id.rl_notify_ling, "field 'rlNotifyLing' and method 'onViewClicked'");
        target.rlNotifyLing = Utils.castView(view, R.id.rl_notify_ling, "field 'rlNotifyLing'", RelativeLayout.class);
        rlNotifyLingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivArrowNews = Utils.findRequiredViewAsType(source, R.id.iv_arrow_news, "field 'ivArrowNews'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_self_discover, "field 'rlSelfDiscover' and method 'onViewClicked'");
        target.rlSelfDiscover = Utils.castView(view, R.id.rl_self_discover, "field 'rlSelfDiscover'", RelativeLayout.class);
        rlSelfDiscoverClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_manager, "field 'rlMyManager' and method 'onViewClicked'");
        target.rlMyManager = Utils.castView(view, R.id.rl_my_manager, "field 'rlMyManager'", RelativeLayout.class);
        rlMyManagerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last of the 17 click rows; the count here must stay equal to the click-view fields and
        // to the listener removals in unbind.
        view = Utils.findRequiredView(source, R.id.rl_prescribe_manager, "field 'rlPrescribeManager' and method 'onViewClicked'");
        target.rlPrescribeManager = Utils.castView(view, R.id.rl_prescribe_manager, "field 'rlPrescribeManager'", RelativeLayout.class);
        rlPrescribeManagerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Annotated CallSuper so any subclass overriding unbind must call this version, otherwise
     * target fields and listeners stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first so the field can be nulled before the fragment's fields are
        // cleared.
        MyFragment target = this.target;
        // A second unbind call fails here instead of silently doing nothing, because the first
        // call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work below so the binding no longer points at the fragment even while
        // the rest of unbind runs.
        this.target = null;

        // Nulling all 28 view fields stops the fragment from holding the old view tree, for
        // example after its view is destroyed while the fragment object lives on.
        target.rivHeadAvatar = null;
        target.tvUserAddress = null;
        target.tvUserName = null;
        target.tvUserVip = null;
        target.rlMyQrCode = null;
        target.rlMyNews = null;
        target.rlMyWallet = null;
        target.rlWorkManager = null;
        target.ivSelfPager = null;
        target.rlMyDoctor = null;
        target.rlCaseManager = null;
        target.rlSendManager = null;
        target.rlMyCollect = null;
        target.rlSetting = null;
        target.ivDiseaseAll = null;
        target.rlDiseaseAll = null;
        target.ivSheetAll = null;
        target.rlSheetTranslate = null;
        target.ivPathway = null;
        target.rlPathway = null;
        target.rlInfo = null;
        target.notifyPoint = null;
        target.systemPoint = null;
        target.rlNotifyLing = null;
        target.ivArrowNews = null;
        target.rlSelfDiscover = null;
        target.rlMyManager = null;
        target.rlPrescribeManager = null;

        // Removing each listener drops the anonymous listener, which captured the final target, so
        // the views no longer keep the fragment reachable; the stored click views are used because
        // the target fields above are already null.
        rlMyQrCodeClickView.setOnClickListener(null);
        rlMyQrCodeClickView = null;
        rlMyNewsClickView.setOnClickListener(null);
        rlMyNewsClickView = null;
        rlMyWalletClickView.setOnClickListener(null);
        rlMyWalletClickView = null;
        rlWorkManagerClickView.setOnClickListener(null);
        rlWorkManagerClickView = null;
        rlMyDoctorClickView.setOnClickListener(null);
        rlMyDoctorClickView = null;
        rlCaseManagerClickView.setOnClickListener(null);
        rlCaseManagerClickView = null;
        rlSendManagerClickView.setOnClickListener(null);
        rlSendManagerClickView = null;
        rlMyCollectClickView.setOnClickListener(null);
        rlMyCollectClickView = null;
        rlSettingClickView.setOnClickListener(null);
        rlSettingClickView = null;
        rlDiseaseAllClickView.setOnClickListener(null);
        rlDiseaseAllClickView = null;
        rlSheetTranslateClickView.setOnClickListener(null);
        rlSheetTranslateClickView = null;
        rlPathwayClickView.setOnClickListener(null);
        rlPathwayClickView = null;
        rlInfoClickView.setOnClickListener(null);
        rlInfoClickView = null;
        rlNotifyLingClickView.setOnClickListener(null);
        rlNotifyLingClickView = null;
        rlSelfDiscoverClickView.setOnClickListener(null);
        rlSelfDiscoverClickView = null;
        rlMyManagerClickView.setOnClickListener(null);
        rlMyManagerClickView = null;
        // Each listener removal is paired with nulling the stored view, leaving this binding with
        // no references to the view tree once unbind returns.
        rlPrescribeManagerClickView.setOnClickListener(null);
        rlPrescribeManagerClickView = null;
    }
}
