/*
 * Wires HomeFragment's seven view fields to views found by id in a source view, and clears them
 * again on unbind. The constructor must run before the fragment touches those fields. Unbind may
 * be called only once per binding, because it drops its own reference to the target.
 */
package com.syvolin.tech.main.tab1;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has a
    // different type, so a layout mismatch shows up here rather than as a later null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mImgTopTitle = Utils.findRequiredViewAsType(source, R.id.img_toptitle, "field 'mImgTopTitle'", ImageView.class);
    target.mLinTopTitle = Utils.findRequiredViewAsType(source, R.id.ll_toptitle, "field 'mLinTopTitle'", LinearLayout.class);
    target.mLinMainContent = Utils.findRequiredViewAsType(source, R.id.ll_main_content, "field 'mLinMainContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the fragment no longer holds references to these views once they
    // are unbound.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.mImgTopTitle = null;
    target.mLinTopTitle = null;
    target.mLinMainContent = null;
  }
}
