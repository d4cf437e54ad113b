/*
 * Delays a subclass's initView until its view exists and the fragment is visible to the user, and
 * runs it at most once per created view. onCreateView replaces the BaseFragment version, which
 * would call initView at once, and both onViewCreated and setUserVisibleHint lead into lazyLoad,
 * which checks the two flags and the visibility hint.
 */
package com.dalretia.hospital.doctor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 功能  懒加载的 Fragment：布局创建后，第一次对用户可见时才调用 initView() 加载数据
 */
public abstract class LazyBaseFragment extends BaseFragment {

    //布局已创建
    private boolean isViewCreated = false;
    //已加载
    private boolean isLoaded = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initViews(view);
        isViewCreated = true;
        // Reset for every new view, so initView runs again after the view has been destroyed and
        // rebuilt.
        isLoaded = false;
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view exists; lazyLoad then does nothing and
        // onViewCreated tries again later. Example: an offscreen page has a view but a false hint,
        // so nothing loads until the hint turns true.
        lazyLoad();
    }

    private void lazyLoad() {
        if (isViewCreated && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            initView();
        }
    }

    @Override
    public void onDestroyView() {
        isViewCreated = false;
        super.onDestroyView();
    }
}
