/*
 * Binds the refresh layout and the RecyclerView of a MyActivityFragment from the given root view,
 * and clears both fields on unbind. A second unbind throws because the target is already null.
 */
package com.syvolin.tech.main.tab3.myActivity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;

public class MyActivityFragment_ViewBinding implements Unbinder {
  private MyActivityFragment target;

  public MyActivityFragment_ViewBinding(MyActivityFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view has another class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
