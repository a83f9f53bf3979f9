/*
 * Connects MyWebViewActivity's five view fields to views in its layout and clears them again. The
 * one-argument constructor searches from the window's decor view. The two-argument constructor
 * looks up each id and fails if a view is missing or of the wrong type. unbind nulls the fields
 * and may run only once.
 */
package com.syvolin.tech.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;

public class MyWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a second unbind is detected.
   */
  private MyWebViewActivity target;

  @UiThread
  public MyWebViewActivity_ViewBinding(MyWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWebViewActivity_ViewBinding(MyWebViewActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.mIvShare, "field 'mIvShare'", ImageButton.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    // Looked up as a plain View, so no type check is made.
    target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWebViewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvShare = null;
    target.mWebView = null;
    target.mViewTranslucent = null;
  }
}
