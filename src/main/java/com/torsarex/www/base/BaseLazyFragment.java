package com.torsarex.www.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.guoquan.yunpu.util.ComTools;
import com.torsarex.www.util.T;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments. Subclasses inflate their view in onCreateView; once it exists it is bound and
 * initView runs, and initData runs the first time the fragment is visible (in a pager: its page is shown).
 * Registers with EventBus when the fragment has @Subscribe methods.
 */
public abstract class BaseLazyFragment extends Fragment {
    public ComTools comTools = new ComTools();
    protected int mPage = 1;
    private Unbinder unbinder;
    private boolean dataLoaded;
    private boolean showLoadingWithView;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        if (BaseActivity.hasSubscribers(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        loadWhenVisible();
    }

    protected void initView(View view) {
    }

    protected void initData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadWhenVisible();
    }

    private void loadWhenVisible() {
        if (!dataLoaded && getView() != null && getUserVisibleHint()) {
            dataLoaded = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (unbinder != null) unbinder.unbind();
        dataLoaded = false;
    }

    /** For a page of a pager: its loading dialog shows only while the page is the one shown. */
    public void setShowloadingWithView(boolean showLoadingWithView) {
        this.showLoadingWithView = showLoadingWithView;
    }

    public void showLoading() {
        if (getActivity() instanceof BaseActivity && (!showLoadingWithView || getUserVisibleHint())) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void dissMissLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dissMissLoading();
        }
    }

    public void T(String msg) {
        if (getContext() != null) T.showShort(getContext(), msg);
    }

    public boolean isFastClick() {
        return BaseActivity.isFastClick();
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }
}
