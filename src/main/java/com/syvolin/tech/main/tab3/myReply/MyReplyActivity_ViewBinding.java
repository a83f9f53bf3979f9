/*
 * Fills MyReplyActivity's toolbar, title, refresh layout and list fields with views found by id,
 * and sets them back to null on unbind. The one-argument constructor searches the activity
 * window's decor view, so the content view must already be set.
 */
package com.syvolin.tech.main.tab3.myReply;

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

public class MyReplyActivity_ViewBinding implements Unbinder {
  private MyReplyActivity target;

  @UiThread
  public MyReplyActivity_ViewBinding(MyReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReplyActivity_ViewBinding(MyReplyActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not the stated class. The quoted
    // field name goes into that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReplyActivity target = this.target;
    // unbind works only once, because target is set to null below and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
