/*
 * Assigns and clears the five view fields of AuthenticationResultActivity. The constructors look
 * up each id under a root view and store the result in the activity. Utils.findRequiredViewAsType
 * fails if a view is missing or has the wrong type. unbind nulls every field and may be called
 * only once.
 */
package com.syvolin.tech.main.tab3.setting.security.authenticationResult;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;

public class AuthenticationResultActivity_ViewBinding implements Unbinder {
  private AuthenticationResultActivity target;

  public AuthenticationResultActivity_ViewBinding(AuthenticationResultActivity target) {
    // With no root view given, the search starts at the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationResultActivity_ViewBinding(AuthenticationResultActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvRealname = Utils.findRequiredViewAsType(source, R.id.mTvRealname, "field 'mTvRealname'", TextView.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.mTvIdCard, "field 'mTvIdCard'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenticationResultActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvRealname = null;
    target.mTvIdCard = null;
    target.mTvPhone = null;
  }
}
