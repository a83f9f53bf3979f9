/*
 * Connects AddBankTwoActivity's eight @BindView fields to views in its layout: the toolbar, title,
 * card label, the phone, SMS-code and branch-name inputs, the send-code button and the agreement
 * image. The one-argument constructor searches the activity window's decor view, while the other
 * searches a given root. Each lookup is required and cast to the field's declared type. unbind
 * clears the stored target first and then every field, so a second call throws
 * IllegalStateException.
 */
package com.syvolin.tech.main.tab3.bank.addBnak;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;

public class AddBankTwoActivity_ViewBinding implements Unbinder {
  private AddBankTwoActivity target;

  public AddBankTwoActivity_ViewBinding(AddBankTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type fails here, naming the field in the error text.
   */
  public AddBankTwoActivity_ViewBinding(AddBankTwoActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvCard_type = Utils.findRequiredViewAsType(source, R.id.mTvCard_type, "field 'mTvCard_type'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", EditText.class);
    target.mEtOpenBankName = Utils.findRequiredViewAsType(source, R.id.mEtOpenBankName, "field 'mEtOpenBankName'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.mTvSendCode, "field 'mTvSendCode'", TextView.class);
    target.mIvAgree = Utils.findRequiredViewAsType(source, R.id.mIvAgree, "field 'mIvAgree'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddBankTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above rejects any later unbind even if this one is
    // interrupted.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvCard_type = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mEtOpenBankName = null;
    target.mTvSendCode = null;
    target.mIvAgree = null;
  }
}
