/*
 * Finds each view BindingActivity declares with @BindView by its id under a source view, and
 * assigns it to the matching field. findRequiredViewAsType fails when a view is absent or of the
 * wrong type. unbind nulls all eight fields and can run only once.
 */
package com.syvolin.tech.main.user.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;
import com.syvolin.tech.widget.CircleImageView;

public class BindingActivity_ViewBinding implements Unbinder {
  private BindingActivity target;

  public BindingActivity_ViewBinding(BindingActivity target) {
    // Uses the window's decor view as the source, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public BindingActivity_ViewBinding(BindingActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.mTvSendCode, "field 'mTvSendCode'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", CircleImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.mTvNickname, "field 'mTvNickname'", TextView.class);
    target.mIvAgree = Utils.findRequiredViewAsType(source, R.id.mIvAgree, "field 'mIvAgree'", ImageView.class);
  }

  @Override
  public void unbind() {
    BindingActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mIvHead = null;
    target.mTvNickname = null;
    target.mIvAgree = null;
  }
}
