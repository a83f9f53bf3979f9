/*
 * Binds the recycler view and refresh layout of a YiCollegeFragment to its fields and releases
 * them later. The constructor assigns both from source, and unbind sets both to null and throws if
 * it is called a second time.
 */
package com.syvolin.tech.main.tab1.yiFriends.college;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;

public class YiCollegeFragment_ViewBinding implements Unbinder {
  private YiCollegeFragment target;

  public YiCollegeFragment_ViewBinding(YiCollegeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YiCollegeFragment target = this.target;
    // target is cleared right after this check, so the check rejects any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
