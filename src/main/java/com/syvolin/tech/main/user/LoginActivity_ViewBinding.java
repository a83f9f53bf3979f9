/*
 * Binds LoginActivity's view fields by looking each view up by resource id in a source view and
 * casting it to the field's type. unbind() sets the fields back to null. The one-argument
 * constructor uses the activity window's decor view as the source. findRequiredViewAsType and
 * findRequiredView fail when an id is absent or the view has the wrong type, and the quoted field
 * description names the member in that error. Each binding can be unbound only once.
 */
package com.syvolin.tech.main.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Delegating with the decor view searches the whole window, so the activity's layout must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    // Kept so unbind can tell whether the bindings are still live.
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.mTvSendCode, "field 'mTvSendCode'", TextView.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.mTvRegister, "field 'mTvRegister'", TextView.class);
    target.mIvAgree = Utils.findRequiredViewAsType(source, R.id.mIvAgree, "field 'mIvAgree'", ImageView.class);
    // From here several field names differ from their ids (mLLCode from ll_code), so the
    // description string names the Java field, not the id, when a lookup fails.
    target.mLLCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'mLLCode'", LinearLayout.class);
    target.mLLPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'mLLPwd'", LinearLayout.class);
    target.mLLCodeLogin = Utils.findRequiredViewAsType(source, R.id.ll_CodeLogin, "field 'mLLCodeLogin'", LinearLayout.class);
    target.mTvCodeLogin = Utils.findRequiredViewAsType(source, R.id.tv_codelogin, "field 'mTvCodeLogin'", TextView.class);
    // mCodeLine and mPwdLine use findRequiredView with no cast, so any View type in the layout is
    // accepted for them.
    target.mCodeLine = Utils.findRequiredView(source, R.id.codeline, "field 'mCodeLine'");
    target.mLLPwdLogin = Utils.findRequiredViewAsType(source, R.id.ll_PwdLogin, "field 'mLLPwdLogin'", LinearLayout.class);
    target.mTvPwdLogin = Utils.findRequiredViewAsType(source, R.id.tv_pwdlogin, "field 'mTvPwdLogin'", TextView.class);
    target.mPwdLine = Utils.findRequiredView(source, R.id.pwdline, "field 'mPwdLine'");
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.mEtPwd, "field 'mEtPwd'", EditText.class);
    target.mTvUnPwd = Utils.findRequiredViewAsType(source, R.id.mTvUnPwd, "field 'mTvUnPwd'", TextView.class);
    target.mImgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'mImgClear'", ImageView.class);
    target.img_s_1 = Utils.findRequiredViewAsType(source, R.id.img_s_1, "field 'img_s_1'", ImageView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.mTvSubmit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before resetting the fields is what makes any later unbind hit the check
    // above.
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.mToolbar = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mTvRegister = null;
    target.mIvAgree = null;
    target.mLLCode = null;
    target.mLLPwd = null;
    target.mLLCodeLogin = null;
    target.mTvCodeLogin = null;
    target.mCodeLine = null;
    target.mLLPwdLogin = null;
    target.mTvPwdLogin = null;
    target.mPwdLine = null;
    target.mEtPwd = null;
    target.mTvUnPwd = null;
    target.mImgClear = null;
    target.img_s_1 = null;
    target.mTvSubmit = null;
  }
}
