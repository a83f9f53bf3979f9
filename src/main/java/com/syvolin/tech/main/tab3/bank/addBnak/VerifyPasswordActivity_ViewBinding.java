/*
 * ButterKnife binding for VerifyPasswordActivity: the constructor finds the toolbar, title and
 * code-entry view under a root view and stores them in the activity's fields, and unbind sets them
 * back to null.
 */
package com.syvolin.tech.main.tab3.bank.addBnak;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;
import com.syvolin.tech.widget.VerificationCodeView;

public class VerifyPasswordActivity_ViewBinding implements Unbinder {
  private VerifyPasswordActivity target;

  public VerifyPasswordActivity_ViewBinding(VerifyPasswordActivity target) {
    // When no root is given, the search runs from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyPasswordActivity_ViewBinding(VerifyPasswordActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.codeView, "field 'codeView'", VerificationCodeView.class);
  }

  @Override
  public void unbind() {
    VerifyPasswordActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.codeView = null;
  }
}
