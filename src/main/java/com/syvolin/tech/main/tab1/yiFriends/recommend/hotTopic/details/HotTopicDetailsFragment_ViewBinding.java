/*
 * Binds the fragment's recycler view and refresh layout by id when constructed, and clears both
 * fields on unbind so the fragment no longer holds the views.
 */
package com.syvolin.tech.main.tab1.yiFriends.recommend.hotTopic.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;

public class HotTopicDetailsFragment_ViewBinding implements Unbinder {
  private HotTopicDetailsFragment target;

  public HotTopicDetailsFragment_ViewBinding(HotTopicDetailsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HotTopicDetailsFragment target = this.target;
    // Unbinding twice fails because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
