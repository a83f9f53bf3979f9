/*
 * Looks up each view the activity declares with @BindView from a source view and assigns it to the
 * matching field, then clears those fields again on unbind. The one-argument constructor searches
 * the activity window's decor view.
 */
package com.syvolin.tech.main.tab1.authentication;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    this.target = target;

    // Each lookup requires the ID to exist under the source and the view to have the stated type;
    // otherwise it fails with a message naming the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.mIvBg, "field 'mIvBg'", ImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.mEtName, "field 'mEtName'", EditText.class);
    target.mEtIdCardNo = Utils.findRequiredViewAsType(source, R.id.mEtIdCardNo, "field 'mEtIdCardNo'", EditText.class);
    target.mIvIdCard1 = Utils.findRequiredViewAsType(source, R.id.mIvIdCard1, "field 'mIvIdCard1'", ImageView.class);
    target.mIvIdCard2 = Utils.findRequiredViewAsType(source, R.id.mIvIdCard2, "field 'mIvIdCard2'", ImageView.class);
    target.mEtBankNumber = Utils.findRequiredViewAsType(source, R.id.mEtBankNumber, "field 'mEtBankNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvBg = null;
    target.mEtName = null;
    target.mEtIdCardNo = null;
    target.mIvIdCard1 = null;
    target.mIvIdCard2 = null;
    target.mEtBankNumber = null;
  }
}
