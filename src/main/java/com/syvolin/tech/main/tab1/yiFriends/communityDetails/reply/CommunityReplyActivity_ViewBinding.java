/*
 * Binds the activity's six annotated view fields by id and clears them again. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any given view,
 * casting each match to the field's type. unbind nulls every field and the target, so a second
 * call throws IllegalStateException.
 */
package com.syvolin.tech.main.tab1.yiFriends.communityDetails.reply;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;

public class CommunityReplyActivity_ViewBinding implements Unbinder {
  private CommunityReplyActivity target;

  public CommunityReplyActivity_ViewBinding(CommunityReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityReplyActivity_ViewBinding(CommunityReplyActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here, reported with
    // the field description string.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mEtContents = Utils.findRequiredViewAsType(source, R.id.mEtContents, "field 'mEtContents'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.mTvSubmit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunityReplyActivity target = this.target;
    // target is null only after an earlier unbind, so a repeated unbind is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.mEtContents = null;
    target.mTvSubmit = null;
  }
}
