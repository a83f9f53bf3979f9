/*
 * Binds the three view fields of SecurityActivity by id. findRequiredViewAsType fails if a view is
 * missing or has the wrong type, and unbind clears the fields again.
 */
package com.syvolin.tech.main.tab3.setting.security;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;

public class SecurityActivity_ViewBinding implements Unbinder {
  private SecurityActivity target;

  public SecurityActivity_ViewBinding(SecurityActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SecurityActivity_ViewBinding(SecurityActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.mTvStatus, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    SecurityActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvStatus = null;
  }
}
