/*
 * Binds ChangePhoneActivity's views by id into its fields, and later clears them. The constructor
 * looks up each required view under the source view and casts it to the field's type. unbind nulls
 * those fields and drops the target, so each binding can be unbound only once.
 */
package com.syvolin.tech.main.tab3.setting.security.changePhone;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // The one-argument form searches from the activity window's decor view, so every id must be in
    // the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has a different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mLayChange = Utils.findRequiredViewAsType(source, R.id.mLayChange, "field 'mLayChange'", LinearLayout.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
    target.mLayEdit = Utils.findRequiredViewAsType(source, R.id.mLayEdit, "field 'mLayEdit'", LinearLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.mTvSendCode, "field 'mTvSendCode'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Because target is already null after the first call, a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mLayChange = null;
    target.mTvPhone = null;
    target.mLayEdit = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
  }
}
