/*
 * Connects HotTopicActivity's four view fields to views found by id inside a source view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as the source. Each lookup is required, so a missing view or one of the wrong type fails at bind
 * time and names the field.
 */
package com.syvolin.tech.main.tab1.yiFriends.recommend.hotTopic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;

public class HotTopicActivity_ViewBinding implements Unbinder {
  private HotTopicActivity target;

  @UiThread
  public HotTopicActivity_ViewBinding(HotTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotTopicActivity_ViewBinding(HotTopicActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotTopicActivity target = this.target;
    // Unbinding works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped first so this binder no longer refers to the activity, and then
    // each bound field is set to null.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
