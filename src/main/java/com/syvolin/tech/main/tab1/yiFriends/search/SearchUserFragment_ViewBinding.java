/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout in the given view and stores them in
 * its fields, then sets them back to null on unbind. Each lookup throws when the id is absent or
 * the view has another type. A second unbind throws IllegalStateException.
 */
package com.syvolin.tech.main.tab1.yiFriends.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;

public class SearchUserFragment_ViewBinding implements Unbinder {
  private SearchUserFragment target;

  @UiThread
  public SearchUserFragment_ViewBinding(SearchUserFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first marks this binding as cleared.
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
