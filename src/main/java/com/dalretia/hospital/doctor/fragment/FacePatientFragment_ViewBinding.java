/*
 * Attaches the views of a FacePatientFragment layout to that fragment's fields, and sends clicks
 * on ten of them to its onViewClicked method, then detaches everything in unbind. The constructor
 * finds each view by resource id under the source view, casts it to the field's type and stores it
 * on the target. Clickable views also get a DebouncingOnClickListener and are kept in this
 * object's own fields. unbind works only after the constructor and only once; a second call throws
 * IllegalStateException.
 */
package com.dalretia.hospital.doctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class FacePatientFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as the sign that the bindings
     * are already cleared.
     */
    private FacePatientFragment target;

    /**
     * The raw clickable views are kept apart from the fragment's typed fields because unbind nulls
     * those fields first and still needs these references to remove the click listeners.
     */
    private View rlDateAllView;
    private View rlDateOneView;
    private View rlDateTwoView;
    private View rlDateThreeView;
    private View rlDateFourView;
    private View rlDateFiveView;
    private View rlDateSixView;
    private View rlDateSevenView;
    private View btSettingToView;
    private View tvMoreView;

    /**
     * Must run on the main thread, with source as the root that contains every id below. If an id
     * is missing or its view has the wrong class, Utils throws, and the quoted description in the
     * call names the field and method involved.
     */
    @UiThread
    public FacePatientFragment_ViewBinding(final FacePatientFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, so the one lookup serves the typed
        // field, the tracking field and the listener.
        View view;
        target.tvDateAll = Utils.findRequiredViewAsType(source, R.id.tv_date_all, "field 'tvDateAll'", TextView.class);
        // findRequiredView and castView are called separately here, unlike findRequiredViewAsType,
        // because the untyped view is also stored in rlDateAllView and given a listener.
        view = Utils.findRequiredView(source, R.id.rl_date_all, "field 'rlDateAll' and method 'onViewClicked'");
        target.rlDateAll = Utils.castView(view, R.id.rl_date_all, "field 'rlDateAll'", RelativeLayout.class);
        rlDateAllView = view;
        // The debouncing listener ignores a repeat click that arrives before the earlier click's
        // handling has re-enabled it, so a fast double tap yields one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures the final target parameter. Every clickable view
                // shares this one handler and passes itself as v, so the fragment must tell the
                // views apart by v's id.
                target.onViewClicked(v);
            }
        });
        // Days one to seven repeat the pattern used for the "all" entry: the label is a plain
        // typed lookup, and its enclosing RelativeLayout gets the click binding.
        target.tvDateOne = Utils.findRequiredViewAsType(source, R.id.tv_date_one, "field 'tvDateOne'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_date_one, "field 'rlDateOne' and method 'onViewClicked'");
        target.rlDateOne = Utils.castView(view, R.id.rl_date_one, "field 'rlDateOne'", RelativeLayout.class);
        rlDateOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDateTwo = Utils.findRequiredViewAsType(source, R.id.tv_date_two, "field 'tvDateTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_date_two, "field 'rlDateTwo' and method 'onViewClicked'");
        target.rlDateTwo = Utils.castView(view, R.id.rl_date_two, "field 'rlDateTwo'", RelativeLayout.class);
        rlDateTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDateThree = Utils.findRequiredViewAsType(source, R.id.tv_date_three, "field 'tvDateThree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_date_three, "field 'rlDateThree' and method 'onViewClicked'");
        target.rlDateThree = Utils.castView(view, R.id.rl_date_three, "field 'rlDateThree'", RelativeLayout.class);
        rlDateThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDateFour = Utils.findRequiredViewAsType(source, R.id.tv_date_four, "field 'tvDateFour'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_date_four, "field 'rlDateFour' and method 'onViewClicked'");
        target.rlDateFour = Utils.castView(view, R.id.rl_date_four, "field 'rlDateFour'", RelativeLayout.class);
        rlDateFourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDateFive = Utils.findRequiredViewAsType(source, R.id.tv_date_five, "field 'tvDateFive'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_date_five, "field 'rlDateFive' and method 'onViewClicked'");
        target.rlDateFive = Utils.castView(view, R.id.rl_date_five, "field 'rlDateFive'", RelativeLayout.class);
        rlDateFiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDateSix = Utils.findRequiredViewAsType(source, R.id.tv_date_six, "field 'tvDateSix'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_date_six, "field 'rlDateSix' and method 'onViewClicked'");
        target.rlDateSix = Utils.castView(view, R.id.rl_date_six, "field 'rlDateSix'", RelativeLayout.class);
        rlDateSixView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDateSeven = Utils.findRequiredViewAsType(source, R.id.tv_date_seven, "field 'tvDateSeven'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_date_seven, "field 'rlDateSeven' and method 'onViewClicked'");
        target.rlDateSeven = Utils.castView(view, R.id.rl_date_seven, "field 'rlDateSeven'", RelativeLayout.class);
        rlDateSevenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These six views take no clicks, so they get only a typed lookup and no tracking field;
        // unbind only nulls them on the fragment.
        target.llFaceDate = Utils.findRequiredViewAsType(source, R.id.ll_face_date, "field 'llFaceDate'", LinearLayout.class);
        target.rlvInquiringPatient = Utils.findRequiredViewAsType(source, R.id.rlv_inquiring_patient, "field 'rlvInquiringPatient'", RecyclerView.class);
        target.ivPatientEmpty = Utils.findRequiredViewAsType(source, R.id.iv_patient_empty, "field 'ivPatientEmpty'", ImageView.class);
        target.tvPatientEmpty = Utils.findRequiredViewAsType(source, R.id.tv_patient_empty, "field 'tvPatientEmpty'", TextView.class);
        target.rlPatientEmpty = Utils.findRequiredViewAsType(source, R.id.rl_patient_empty, "field 'rlPatientEmpty'", RelativeLayout.class);
        target.tvEmptyNotify = Utils.findRequiredViewAsType(source, R.id.tv_empty_notify, "field 'tvEmptyNotify'", TextView.class);
        // Bound as a TextView, so castView throws if the layout's view at this id is not one.
        view = Utils.findRequiredView(source, R.id.bt_setting_to, "field 'btSettingTo' and method 'onViewClicked'");
        target.btSettingTo = Utils.castView(view, R.id.bt_setting_to, "field 'btSettingTo'", TextView.class);
        btSettingToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlToSetting = Utils.findRequiredViewAsType(source, R.id.rl_to_setting, "field 'rlToSetting'", RelativeLayout.class);
        // Last clickable view; from here on every tracking field is non-null, which the
        // unconditional setOnClickListener(null) calls in unbind rely on.
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version, or the fragment's fields and
     * listeners stay in place.
     */
    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before any clearing, so a
        // repeated call fails fast with a clear message instead of running the clearing again.
        FacePatientFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field, clickable or not, leaves the fragment with no references into
        // the old view hierarchy.
        target.tvDateAll = null;
        target.rlDateAll = null;
        target.tvDateOne = null;
        target.rlDateOne = null;
        target.tvDateTwo = null;
        target.rlDateTwo = null;
        target.tvDateThree = null;
        target.rlDateThree = null;
        target.tvDateFour = null;
        target.rlDateFour = null;
        target.tvDateFive = null;
        target.rlDateFive = null;
        target.tvDateSix = null;
        target.rlDateSix = null;
        target.tvDateSeven = null;
        target.rlDateSeven = null;
        target.llFaceDate = null;
        target.rlvInquiringPatient = null;
        target.ivPatientEmpty = null;
        target.tvPatientEmpty = null;
        target.rlPatientEmpty = null;
        target.tvEmptyNotify = null;
        target.btSettingTo = null;
        target.rlToSetting = null;
        target.tvMore = null;

        // Each listener is removed before its reference is dropped; the listener holds the
        // captured target, so this breaks the link from the views back to the fragment.
        rlDateAllView.setOnClickListener(null);
        rlDateAllView = null;
        rlDateOneView.setOnClickListener(null);
        rlDateOneView = null;
        rlDateTwoView.setOnClickListener(null);
        rlDateTwoView = null;
        rlDateThreeView.setOnClickListener(null);
        rlDateThreeView = null;
        rlDateFourView.setOnClickListener(null);
        rlDateFourView = null;
        rlDateFiveView.setOnClickListener(null);
        rlDateFiveView = null;
        rlDateSixView.setOnClickListener(null);
        rlDateSixView = null;
        rlDateSevenView.setOnClickListener(null);
        rlDateSevenView = null;
        btSettingToView.setOnClickListener(null);
        btSettingToView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
    }
}
