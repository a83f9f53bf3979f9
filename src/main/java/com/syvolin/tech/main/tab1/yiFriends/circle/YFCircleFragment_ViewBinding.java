/*
 * Attaches the views of a YFCircleFragment layout to its fields and clears them again later. The
 * constructor looks up each view id in source and assigns the view to the matching field of
 * target, and unbind sets the same fields to null. Each binding can be unbound only once; a second
 * call throws because target has already been cleared.
 */
package com.syvolin.tech.main.tab1.yiFriends.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;

public class YFCircleFragment_ViewBinding implements Unbinder {
  private YFCircleFragment target;

  public YFCircleFragment_ViewBinding(YFCircleFragment target, View source) {
    this.target = target;

    // Each lookup uses Butter Knife's required-view helpers, which fail if the id is missing from
    // source or, for the typed lookups, if the view is not of the given class. The string names
    // the field in that failure message.
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.mIvAdd, "field 'mIvAdd'", ImageView.class);
    target.mTvNew = Utils.findRequiredViewAsType(source, R.id.mTvNew, "field 'mTvNew'", TextView.class);
    target.mTvHot = Utils.findRequiredViewAsType(source, R.id.mTvHot, "field 'mTvHot'", TextView.class);
    target.mViewNew = Utils.findRequiredView(source, R.id.mViewNew, "field 'mViewNew'");
    target.mViewHot = Utils.findRequiredView(source, R.id.mViewHot, "field 'mViewHot'");
    target.mLayNew = Utils.findRequiredViewAsType(source, R.id.mLayNew, "field 'mLayNew'", LinearLayout.class);
    target.mLayHot = Utils.findRequiredViewAsType(source, R.id.mLayHot, "field 'mLayHot'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YFCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAdd = null;
    target.mTvNew = null;
    target.mTvHot = null;
    target.mViewNew = null;
    target.mViewHot = null;
    target.mLayNew = null;
    target.mLayHot = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
