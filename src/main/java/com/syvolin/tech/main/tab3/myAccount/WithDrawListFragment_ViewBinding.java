/*
 * Fills WithDrawListFragment's refresh layout and recycler view fields by looking up their ids in
 * the given root view. unbind sets both fields back to null.
 */
package com.syvolin.tech.main.tab3.myAccount;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;

public class WithDrawListFragment_ViewBinding implements Unbinder {
  private WithDrawListFragment target;

  public WithDrawListFragment_ViewBinding(WithDrawListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WithDrawListFragment target = this.target;
    // Because target is set to null here, a second unbind call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
