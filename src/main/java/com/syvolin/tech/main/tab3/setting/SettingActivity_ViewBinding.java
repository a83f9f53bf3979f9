/*
 * Binds SettingActivity's toolbar, title, cache and version views by id from a source view and
 * clears them again on unbind. findRequiredViewAsType resolves each id and checks its type, using
 * the quoted field name in its error. unbind drops its own target first, so a second call throws
 * instead of clearing twice.
 */
package com.syvolin.tech.main.tab3.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit source the activity's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.mTvCache, "field 'mTvCache'", TextView.class);
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.mTvVersionName, "field 'mTvVersionName'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvCache = null;
    target.mTvVersionName = null;
  }
}
