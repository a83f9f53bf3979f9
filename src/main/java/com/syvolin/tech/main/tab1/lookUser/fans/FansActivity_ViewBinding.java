/*
 * Binds the four @BindView fields of FansActivity to views found by id, and sets them to null on
 * unbind. The one-argument constructor looks them up under the window's decor view. A missing id,
 * or a view of the wrong type, makes findRequiredViewAsType throw with the field's name.
 */
package com.syvolin.tech.main.tab1.lookUser.fans;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;

public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  public FansActivity_ViewBinding(FansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FansActivity_ViewBinding(FansActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first means a second unbind call throws IllegalStateException.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
