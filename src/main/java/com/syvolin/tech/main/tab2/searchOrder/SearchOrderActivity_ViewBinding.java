/*
 * Binds SearchOrderActivity's four annotated view fields. The constructor finds each view by id in
 * the given source view, or in the window's decor view, and assigns it to the matching field.
 * findRequiredViewAsType throws if a view is missing or has another type. unbind clears the stored
 * activity and nulls those fields.
 */
package com.syvolin.tech.main.tab2.searchOrder;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;

public class SearchOrderActivity_ViewBinding implements Unbinder {
  private SearchOrderActivity target;

  public SearchOrderActivity_ViewBinding(SearchOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchOrderActivity_ViewBinding(SearchOrderActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchOrderActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtSearch = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
