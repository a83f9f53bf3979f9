/*
 * Connects AddBankActivity's four @BindView fields to views in its layout. The one-argument
 * constructor searches the activity window's decor view, and the other constructor searches a
 * given root view. Each lookup is required and cast to the field's type. unbind clears the stored
 * target and every field, so a second call throws IllegalStateException.
 */
package com.syvolin.tech.main.tab3.bank.addBnak;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;

public class AddBankActivity_ViewBinding implements Unbinder {
  private AddBankActivity target;

  public AddBankActivity_ViewBinding(AddBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBankActivity_ViewBinding(AddBankActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvRealname = Utils.findRequiredViewAsType(source, R.id.mTvRealname, "field 'mTvRealname'", TextView.class);
    target.mEtCardNum = Utils.findRequiredViewAsType(source, R.id.mEtCardNum, "field 'mEtCardNum'", EditText.class);
  }

  @Override
  public void unbind() {
    AddBankActivity target = this.target;
    // The stored target is nulled by the first unbind, which is what makes any repeat call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvRealname = null;
    target.mEtCardNum = null;
  }
}
