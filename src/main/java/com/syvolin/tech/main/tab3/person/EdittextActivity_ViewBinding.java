/*
 * Fills EdittextActivity's title, toolbar, edit text and counter fields with views found by id,
 * and sets them back to null on unbind. When only the activity is given, the search root is its
 * window's decor view, so the layout must already be set.
 */
package com.syvolin.tech.main.tab3.person;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;

public class EdittextActivity_ViewBinding implements Unbinder {
  private EdittextActivity target;

  @UiThread
  public EdittextActivity_ViewBinding(EdittextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EdittextActivity_ViewBinding(EdittextActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the stated class. The quoted
    // field name appears in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.mEditText, "field 'mEditText'", EditText.class);
    target.mTvTextNum = Utils.findRequiredViewAsType(source, R.id.mTvTextNum, "field 'mTvTextNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EdittextActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mEditText = null;
    target.mTvTextNum = null;
  }
}
