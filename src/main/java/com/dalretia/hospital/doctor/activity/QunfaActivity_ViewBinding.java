/*
 * Binds QunfaActivity's window to its view fields and attaches a debouncing listener to each of 14
 * clickable views, every one forwarding to the activity's single onViewClicked. Nine of the
 * clickable views are also stored in activity fields. The other five (ll_zi, ll_tu, ll_voice,
 * ll_img and chongxin) are bound for clicks only and are held afterwards only by this class. The
 * constructor must run after the layout is set because every lookup is required. unbind may be
 * called once; it nulls the activity fields and then removes all 14 listeners.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class QunfaActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind, and the guard in unbind relies on its being null only
     * after that.
     */
    private QunfaActivity target;

    /**
     * The 14 viewNNN fields keep every view given a listener, in the order bound, so that unbind
     * can clear each one.
     */
    private View view2131297746;
    private View view2131297754;
    private View view2131298211;
    private View view2131298214;
    private View view2131298216;
    private View view2131298218;
    private View view2131298219;
    private View view2131298220;
    private View view2131298221;
    private View view2131298222;
    private View view2131298223;
    private View view2131298224;
    private View view2131298225;
    private View view2131298226;

    @UiThread
    public QunfaActivity_ViewBinding(QunfaActivity target) {
        // The decor view is the search root, which covers the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QunfaActivity_ViewBinding(final QunfaActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming 'iv_back' when the layout lacks the id or the view there
        // is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view2131297746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a listener use findRequiredViewAsType, which does the lookup and the cast
        // in one step.
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        view2131297754 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The views from ll_btn to tv_voice_text are bound only as fields, so taps on them do not
        // reach onViewClicked through this class.
        target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
        target.tv_huanzhe_all = Utils.findRequiredViewAsType(source, R.id.tv_huanzhe_all, "field 'tv_huanzhe_all'", TextView.class);
        target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", EditText.class);
        target.iv_zi = Utils.findRequiredViewAsType(source, R.id.iv_zi, "field 'iv_zi'", ImageView.class);
        target.iv_tu = Utils.findRequiredViewAsType(source, R.id.iv_tu, "field 'iv_tu'", ImageView.class);
        target.iv_voice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.iv_tu2 = Utils.findRequiredViewAsType(source, R.id.iv_tu2, "field 'iv_tu2'", ImageView.class);
        target.tv_voice_text = Utils.findRequiredViewAsType(source, R.id.tv_voice_text, "field 'tv_voice_text'", TextView.class);
        // Field and id names differ here: the activity field voice receives the iv_voice3 view.
        // iv_voice, bound above, is a separate view without a listener.
        view = Utils.findRequiredView(source, R.id.iv_voice3, "field 'voice' and method 'onViewClicked'");
        target.voice = Utils.castView(view, R.id.iv_voice3, "field 'voice'", ImageView.class);
        view2131298211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Likewise, video holds the iv_video view and gets no listener.
        target.video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'video'", ImageView.class);
        target.fl_text = Utils.findRequiredViewAsType(source, R.id.fl_text, "field 'fl_text'", FrameLayout.class);
        // rl_tu is clickable, while rl_voice2, bound next, is not.
        view = Utils.findRequiredView(source, R.id.rl_tu, "field 'rl_tu' and method 'onViewClicked'");
        target.rl_tu = Utils.castView(view, R.id.rl_tu, "field 'rl_tu'", RelativeLayout.class);
        view2131298214 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_voice2 = Utils.findRequiredViewAsType(source, R.id.rl_voice2, "field 'rl_voice2'", RelativeLayout.class);
        // fl_video is cast to RelativeLayout, not FrameLayout, so the layout element must be a
        // RelativeLayout or a subclass, or castView throws.
        view = Utils.findRequiredView(source, R.id.fl_video, "field 'fl_video' and method 'onViewClicked'");
        target.fl_video = Utils.castView(view, R.id.fl_video, "field 'fl_video'", RelativeLayout.class);
        view2131298216 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_voice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tv_voice'", TextView.class);
        // tv_shiting, tv_again and tv_again2 each get their own listener. All of them end in the
        // same onViewClicked, which must switch on the id.
        view = Utils.findRequiredView(source, R.id.tv_shiting, "field 'tv_shiting' and method 'onViewClicked'");
        target.tv_shiting = Utils.castView(view, R.id.tv_shiting, "field 'tv_shiting'", TextView.class);
        view2131298218 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_again, "field 'tv_again' and method 'onViewClicked'");
        target.tv_again = Utils.castView(view, R.id.tv_again, "field 'tv_again'", TextView.class);
        view2131298219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_again2, "field 'tv_again2' and method 'onViewClicked'");
        target.tv_again2 = Utils.castView(view, R.id.tv_again2, "field 'tv_again2'", TextView.class);
        view2131298220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_huanzhe_all is the clickable view; tv_huanzhe_all, bound earlier, has no listener
        // here.
        view = Utils.findRequiredView(source, R.id.rl_huanzhe_all, "field 'rl_huanzhe_all' and method 'onViewClicked'");
        target.rl_huanzhe_all = Utils.castView(view, R.id.rl_huanzhe_all, "field 'rl_huanzhe_all'", RelativeLayout.class);
        view2131298221 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, views are looked up for clicks alone. The description names only the
        // method, no activity field is set, and the view is kept only in view2131298222 and the
        // next four fields.
        view = Utils.findRequiredView(source, R.id.ll_zi, "method 'onViewClicked'");
        view2131298222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tu, "method 'onViewClicked'");
        view2131298223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_voice, "method 'onViewClicked'");
        view2131298224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_img, "method 'onViewClicked'");
        view2131298225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // chongxin is the last listener; a layout without it still fails construction, since the
        // lookup is required.
        view = Utils.findRequiredView(source, R.id.chongxin, "method 'onViewClicked'");
        view2131298226 = view;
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
        QunfaActivity target = this.target;
        // this.target is cleared before the fields, so a second unbind throws instead of running
        // the teardown again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the 23 activity fields set in the constructor are nulled; the five click-only views
        // have no activity field to clear.
        target.iv_back = null;
        target.title_tv = null;
        target.tv_right = null;
        target.ll_btn = null;
        target.tv_huanzhe_all = null;
        target.et_text = null;
        target.iv_zi = null;
        target.iv_tu = null;
        target.iv_voice = null;
        target.iv_img = null;
        target.iv_tu2 = null;
        target.tv_voice_text = null;
        target.voice = null;
        target.video = null;
        target.fl_text = null;
        target.rl_tu = null;
        target.rl_voice2 = null;
        target.fl_video = null;
        target.tv_voice = null;
        target.tv_shiting = null;
        target.tv_again = null;
        target.tv_again2 = null;
        target.rl_huanzhe_all = null;

        // Each listener captures target, so all 14 are detached and their holders nulled. This
        // includes the click-only views, for which the activity holds no field.
        view2131297746.setOnClickListener(null);
        view2131297746 = null;
        view2131297754.setOnClickListener(null);
        view2131297754 = null;
        view2131298211.setOnClickListener(null);
        view2131298211 = null;
        view2131298214.setOnClickListener(null);
        view2131298214 = null;
        view2131298216.setOnClickListener(null);
        view2131298216 = null;
        view2131298218.setOnClickListener(null);
        view2131298218 = null;
        view2131298219.setOnClickListener(null);
        view2131298219 = null;
        view2131298220.setOnClickListener(null);
        view2131298220 = null;
        view2131298221.setOnClickListener(null);
        view2131298221 = null;
        view2131298222.setOnClickListener(null);
        view2131298222 = null;
        view2131298223.setOnClickListener(null);
        view2131298223 = null;
        view2131298224.setOnClickListener(null);
        view2131298224 = null;
        view2131298225.setOnClickListener(null);
        view2131298225 = null;
        view2131298226.setOnClickListener(null);
        view2131298226 = null;
    }
}
