/*
 * Connects SignWebViewActivity's toolbar and title fields to views in its layout and clears them
 * on unbind. The WebView is not part of these bindings. A missing view makes the constructor fail,
 * and a second unbind throws.
 */
package com.syvolin.tech.web;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;

public class SignWebViewActivity_ViewBinding implements Unbinder {
  private SignWebViewActivity target;

  @UiThread
  public SignWebViewActivity_ViewBinding(SignWebViewActivity target) {
    // The decor view is the search root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignWebViewActivity_ViewBinding(SignWebViewActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignWebViewActivity target = this.target;
    // The target is nulled first, so a later call hits the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
  }
}
