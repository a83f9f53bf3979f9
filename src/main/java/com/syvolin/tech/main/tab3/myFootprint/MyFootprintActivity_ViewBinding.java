/*
 * Binds the five view fields of MyFootprintActivity from a root view and clears them again on
 * unbind. The single-argument constructor uses the activity window's decor view as that root.
 * After one unbind the target is gone, and a second unbind throws.
 */
package com.syvolin.tech.main.tab3.myFootprint;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;

public class MyFootprintActivity_ViewBinding implements Unbinder {
  private MyFootprintActivity target;

  public MyFootprintActivity_ViewBinding(MyFootprintActivity target) {
    // The decor view is the root, so each id is looked up anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public MyFootprintActivity_ViewBinding(MyFootprintActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has the wrong type. The quoted field
    // name is used in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyFootprintActivity target = this.target;
    // target was nulled by the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
