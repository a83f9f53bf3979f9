/*
 * Connects PersonActivity's eighteen view fields to views found by id, and sets all eighteen back
 * to null on unbind so the activity no longer refers to them. The one-argument constructor
 * searches the activity window's decor view, and the two-argument form searches the given root.
 */
package com.syvolin.tech.main.tab3.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;
import com.syvolin.tech.widget.CircleImageView;

public class PersonActivity_ViewBinding implements Unbinder {
  private PersonActivity target;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // The decor view holds the views only after the activity's content view is set, so binding
    // must come after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    // mIvHead is typed as CircleImageView, so the layout element with this id must be that class
    // or a subclass, or the lookup throws.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", CircleImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.mTvNickname, "field 'mTvNickname'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.mTvSex, "field 'mTvSex'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.mTvEmail, "field 'mTvEmail'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvBinding = Utils.findRequiredViewAsType(source, R.id.mTvBinding, "field 'mTvBinding'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.mTvStatus, "field 'mTvStatus'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.mTvAge, "field 'mTvAge'", TextView.class);
    // m_Tvzx is bound as a RelativeLayout, so the layout element with id m_Tvzx must be one.
    target.m_Tvzx = Utils.findRequiredViewAsType(source, R.id.m_Tvzx, "field 'm_Tvzx'", RelativeLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    // These six fields use layout ids (ll_nan, img_nan, tv_nan, ll_nv, img_nv, tv_nv) that differ
    // from the field names. Renaming either the fields or the ids needs the matching change here
    // and in unbind.
    target.mLLNan = Utils.findRequiredViewAsType(source, R.id.ll_nan, "field 'mLLNan'", LinearLayout.class);
    target.mImgNan = Utils.findRequiredViewAsType(source, R.id.img_nan, "field 'mImgNan'", ImageView.class);
    target.mTvNan = Utils.findRequiredViewAsType(source, R.id.tv_nan, "field 'mTvNan'", TextView.class);
    target.mLLNv = Utils.findRequiredViewAsType(source, R.id.ll_nv, "field 'mLLNv'", LinearLayout.class);
    target.mImgNv = Utils.findRequiredViewAsType(source, R.id.img_nv, "field 'mImgNv'", ImageView.class);
    target.mTvNv = Utils.findRequiredViewAsType(source, R.id.tv_nv, "field 'mTvNv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonActivity target = this.target;
    // unbind may run only once, because target is cleared next and a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is set to null here. A field added there needs a
    // matching line here.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvHead = null;
    target.mTvNickname = null;
    target.mTvSex = null;
    target.mTvEmail = null;
    target.mTvPhone = null;
    target.mTvBinding = null;
    target.mTvStatus = null;
    target.mTvAge = null;
    target.m_Tvzx = null;
    target.mTvTime = null;
    target.mLLNan = null;
    target.mImgNan = null;
    target.mTvNan = null;
    target.mLLNv = null;
    target.mImgNv = null;
    target.mTvNv = null;
  }
}
