/*
 * Looks up the withdraw screen's views by id, stores them in the fields of a WithdrawActivity, and
 * clears those fields again on unbind. Binding happens once in the constructor, against either the
 * activity's decor view or a given root view. Unbind may run only once, because a second call
 * finds the target already null and throws.
 */
package com.syvolin.tech.main.tab3.myAccount.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private WithdrawActivity target;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not of
    // the given class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.mIvCover, "field 'mIvCover'", ImageView.class);
    target.mTvBank_name = Utils.findRequiredViewAsType(source, R.id.mTvBank_name, "field 'mTvBank_name'", TextView.class);
    target.mTvCard_no = Utils.findRequiredViewAsType(source, R.id.mTvCard_no, "field 'mTvCard_no'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.mTvBalance, "field 'mTvBalance'", TextView.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.mEtAmount, "field 'mEtAmount'", EditText.class);
    target.tv_banktips = Utils.findRequiredViewAsType(source, R.id.tv_banktips, "field 'tv_banktips'", TextView.class);
    target.ll_s_bank = Utils.findRequiredViewAsType(source, R.id.ll_s_bank, "field 'll_s_bank'", LinearLayout.class);
    // Bound as a plain View, so no class check is applied to this one.
    target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so that a repeat call hits the check above.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.mIvCover = null;
    target.mTvBank_name = null;
    target.mTvCard_no = null;
    target.mTvBalance = null;
    target.mEtAmount = null;
    target.tv_banktips = null;
    target.ll_s_bank = null;
    target.mViewTranslucent = null;
  }
}
