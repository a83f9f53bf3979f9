/*
 * Gives fragments their shared setup: the context is captured in onAttach, views, placeholders and
 * the presenter are built in onCreateView, and onDestroyView detaches the presenter and unbinds
 * the views. There is no initData hook here.
 */
package com.syvolin.tech.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle3.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every tab and page: inflates its layout, binds its views, attaches its presenter (pages
 * without one return null), then runs initViews and initListeners.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends RxFragment {
    protected Context mContext;
    protected P mPresenter;
    protected ImmersionBar mImmersionBar;
    protected View mNoDataView;
    protected View mErrorView;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract V createView();

    public abstract void initViews();

    public abstract void initListeners();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Captured here because onCreateView uses it to build the empty and error views, and
        // attach always comes before view creation.
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mNoDataView = EmptyViews.noData(mContext);
        mErrorView = EmptyViews.error(mContext);
        // A new presenter is created and attached each time the view is recreated.
        mPresenter = createPresenter();
        V v = createView();
        if (mPresenter != null && v != null) {
            mPresenter.attachView(v);
        }
        initViews();
        initListeners();
        return view;
    }

    protected void initImmersionBar2() {
        mImmersionBar = ImmersionBar.with(this);
        // Unlike BaseActivity.initImmersionBar, this applies the bar at once by calling init().
        mImmersionBar.init();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            // Runs on each view teardown and matches the attach in onCreateView.
            mPresenter.detachView();
        }
        unbinder.unbind();
        super.onDestroyView();
    }
}
