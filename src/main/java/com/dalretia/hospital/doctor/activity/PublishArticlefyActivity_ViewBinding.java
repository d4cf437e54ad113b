/*
 * Binds the views of PublishArticlefyActivity's window to its fields and sends taps on the back
 * icon and the right-hand title text to its onViewClicked. Every lookup is required, so the
 * constructor must run after the layout is set. unbind undoes the work exactly once: it nulls the
 * fields, then detaches both listeners.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class PublishArticlefyActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * released, which makes a second unbind throw.
     */
    private PublishArticlefyActivity target;

    /**
     * viewIvBack and viewTvRight keep the two clickable views only so that unbind can remove their
     * listeners.
     */
    private View viewIvBack;
    private View viewTvRight;

    @UiThread
    public PublishArticlefyActivity_ViewBinding(PublishArticlefyActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishArticlefyActivity_ViewBinding(final PublishArticlefyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException carrying this description when the id
        // is absent, so a layout without iv_back fails here rather than later.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Both listeners call the same onViewClicked, which must tell the views apart by id; the
        // debouncing base class suppresses repeat taps that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'titleTvRight' and method 'onViewClicked'");
        target.titleTvRight = Utils.castView(view, R.id.tv_right, "field 'titleTvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etArticleTitle = Utils.findRequiredViewAsType(source, R.id.et_article_title, "field 'etArticleTitle'", EditText.class);
        target.etArticleContent = Utils.findRequiredViewAsType(source, R.id.et_article_content, "field 'etArticleContent'", EditText.class);
        target.llWebContent = Utils.findRequiredViewAsType(source, R.id.ll_web_content, "field 'llWebContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishArticlefyActivity target = this.target;
        // Reading target into a local and nulling the field before any other work is what makes a
        // repeat call hit this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.titleTv = null;
        target.titleTvRight = null;
        target.etArticleTitle = null;
        target.etArticleContent = null;
        target.llWebContent = null;

        // The listeners capture target, so removing them drops the views' reference to the
        // activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
    }
}
