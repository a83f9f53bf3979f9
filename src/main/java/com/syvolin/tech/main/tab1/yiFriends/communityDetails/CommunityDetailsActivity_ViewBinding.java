/*
 * Binds the detail screen's views onto fields of the activity and later clears them again. Both
 * constructors end in one routine that looks up each view by its resource id inside a root view
 * and stores it on the target. unbind() sets every one of those fields back to null. It can be
 * called once only per binding.
 */
package com.syvolin.tech.main.tab1.yiFriends.communityDetails;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;

/**
 * Holds the activity between binding and unbinding, so that unbind() knows which object's fields
 * to clear.
 */
public class CommunityDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(), so a null value means the bindings are already
   * cleared.
   */
  private CommunityDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window are
   * found.
   */
  public CommunityDetailsActivity_ViewBinding(CommunityDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, and the quoted field description labels any failure for a missing or
   * mistyped view. The source must already hold the inflated layout, so bind only after the
   * content view is set.
   */
  public CommunityDetailsActivity_ViewBinding(CommunityDetailsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.mIvRight, "field 'mIvRight'", ImageButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLayBottom = Utils.findRequiredViewAsType(source, R.id.mLayBottom, "field 'mLayBottom'", LinearLayout.class);
    target.mEtContents = Utils.findRequiredViewAsType(source, R.id.mEtContents, "field 'mEtContents'", EditText.class);
    target.mIvZan = Utils.findRequiredViewAsType(source, R.id.mIvZan, "field 'mIvZan'", ImageView.class);
    target.mTvZan = Utils.findRequiredViewAsType(source, R.id.mTvZan, "field 'mTvZan'", TextView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.mIvCollect, "field 'mIvCollect'", ImageView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.mTvCollect, "field 'mTvCollect'", TextView.class);
    target.mTvComment_num = Utils.findRequiredViewAsType(source, R.id.mTvComment_num, "field 'mTvComment_num'", TextView.class);
    // Fetched as a plain View with no cast, so any view type with this id is accepted.
    target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
  }

  @Override
  public void unbind() {
    CommunityDetailsActivity target = this.target;
    // Clearing the field before nulling the views makes a second unbind() throw here instead of
    // running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the activity from holding views after the binding is
    // released.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.mLayBottom = null;
    target.mEtContents = null;
    target.mIvZan = null;
    target.mTvZan = null;
    target.mIvCollect = null;
    target.mTvCollect = null;
    target.mTvComment_num = null;
    target.mViewTranslucent = null;
  }
}
