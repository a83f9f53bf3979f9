/*
 * Binds NewTxResultActivity's seven view fields by resource id and sets them back to null on
 * unbind. By default it looks them up in the window's decor view; a caller can pass a different
 * source view. A lookup fails when an id is missing or the view has the wrong type, and unbind
 * throws if it is called a second time.
 */
package com.syvolin.tech.main.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;

public class NewTxResultActivity_ViewBinding implements Unbinder {
  private NewTxResultActivity target;

  @UiThread
  public NewTxResultActivity_ViewBinding(NewTxResultActivity target) {
    // The decor view only holds these ids once the activity's layout has been set, so this must
    // run after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewTxResultActivity_ViewBinding(NewTxResultActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
    // This and the next three fields have names that differ from their ids (tv_bank to mTvBank),
    // so the error text names the field.
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTxResultActivity target = this.target;
    // target is cleared on the first unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.mTvBank = null;
    target.mTvTime = null;
    target.mTvMoney = null;
    target.mTvNum = null;
  }
}
