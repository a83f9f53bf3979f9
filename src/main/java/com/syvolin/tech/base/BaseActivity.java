/*
 * Gives every screen its setup and teardown. onCreate registers the activity with
 * ActivityCollector, builds the empty and error placeholder views before the hooks run, and
 * onDestroy undoes registration, binding and the presenter link. It also offers helpers to start
 * screens, an optional progress dialog and keyboard hiding.
 */
package com.syvolin.tech.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen: sets its layout, binds its views, attaches its presenter (screens without one
 * return null) and then runs initImmersionBar, initViews, initData and initListeners in turn.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends RxAppCompatActivity {
    protected Context mContext;
    protected P mPresenter;
    protected ImmersionBar mImmersionBar;
    protected View mNoDataView;
    protected View mErrorView;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract V createView();

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityCollector.addActivity(this);
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because ButterKnife looks up views in the layout
        // that was just set.
        unbinder = ButterKnife.bind(this);
        mNoDataView = EmptyViews.noData(this);
        mErrorView = EmptyViews.error(this);
        mPresenter = createPresenter();
        V view = createView();
        // The presenter gets a view only when both factories return non-null, so presenter code
        // must allow mView to stay null.
        if (mPresenter != null && view != null) {
            mPresenter.attachView(view);
        }
        initImmersionBar();
        // If initViews calls finish(), initData and initListeners still run on this instance.
        initViews();
        initData();
        initListeners();
    }

    protected void initImmersionBar() {
        // Only obtains the ImmersionBar; unlike BaseFragment.initImmersionBar2 it does not call
        // init(), so a subclass that wants the bar applied overrides this.
        mImmersionBar = ImmersionBar.with(this);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            // Stored under the single extra key "bundle", so the started screen reads it with
            // getBundleExtra("bundle").
            intent.putExtra("bundle", bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void initProgressDialog(DialogInterface.OnCancelListener cancelListener, boolean cancelable, String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.setOnCancelListener(cancelListener);
    }

    public void showProgressDialog() {
        // Does nothing until initProgressDialog has created the dialog, and skips a finishing
        // activity, whose window can no longer show it.
        if (progressDialog != null && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void hideSoftKeyBoard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving its window.
        dismissProgressDialog();
        if (mPresenter != null) {
            // Detaching clears mView, so answers that arrive afterwards find a null view.
            mPresenter.detachView();
        }
        unbinder.unbind();
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }
}
