/*
 * Binds the four @BindView fields of AttentionActivity to views looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws with the field's name if an id is missing or its view has another
 * type.
 */
package com.syvolin.tech.main.tab1.lookUser.attention;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;

public class AttentionActivity_ViewBinding implements Unbinder {
  private AttentionActivity target;

  public AttentionActivity_ViewBinding(AttentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttentionActivity_ViewBinding(AttentionActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AttentionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before the fields are cleared makes any second unbind call throw instead of
    // running again.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
