/*
 * Binds PayPasswordActivity's views by id into its fields, and later clears them. The constructor
 * looks up each required view under the source view and casts it to the field's type, including
 * the two VerificationCodeView inputs. unbind nulls every bound field and drops the target, so
 * each binding can be unbound only once.
 */
package com.syvolin.tech.main.tab3.setting.security.payPassword;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;
import com.syvolin.tech.widget.VerificationCodeView;

public class PayPasswordActivity_ViewBinding implements Unbinder {
  private PayPasswordActivity target;

  public PayPasswordActivity_ViewBinding(PayPasswordActivity target) {
    // With no source given, the search starts at the activity window's decor view, so the ids must
    // be in the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public PayPasswordActivity_ViewBinding(PayPasswordActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes findRequiredViewAsType throw an exception
    // that names the quoted field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mLayPerson = Utils.findRequiredViewAsType(source, R.id.mLayPerson, "field 'mLayPerson'", LinearLayout.class);
    target.mEtIdCardNo = Utils.findRequiredViewAsType(source, R.id.mEtIdCardNo, "field 'mEtIdCardNo'", EditText.class);
    target.mTvRealname = Utils.findRequiredViewAsType(source, R.id.mTvRealname, "field 'mTvRealname'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
    target.mLayPassword = Utils.findRequiredViewAsType(source, R.id.mLayPassword, "field 'mLayPassword'", LinearLayout.class);
    // Both code fields must be VerificationCodeView instances in the layout, or binding fails at
    // this step.
    target.codeView1 = Utils.findRequiredViewAsType(source, R.id.codeView1, "field 'codeView1'", VerificationCodeView.class);
    target.codeView2 = Utils.findRequiredViewAsType(source, R.id.codeView2, "field 'codeView2'", VerificationCodeView.class);
  }

  @Override
  public void unbind() {
    PayPasswordActivity target = this.target;
    // After the first unbind the target is null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mLayPerson = null;
    target.mEtIdCardNo = null;
    target.mTvRealname = null;
    target.mTvPhone = null;
    target.mLayPassword = null;
    target.codeView1 = null;
    target.codeView2 = null;
  }
}
