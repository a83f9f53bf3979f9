/*
 * Binds the comment screen's toolbar, title, refresh layout, list, overlay and reply-bar views to
 * the activity's fields, and clears them again on unbind.
 */
package com.syvolin.tech.main.tab3.message.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;

public class MessageCommentActivity_ViewBinding implements Unbinder {
  private MessageCommentActivity target;

  public MessageCommentActivity_ViewBinding(MessageCommentActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public MessageCommentActivity_ViewBinding(MessageCommentActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the field name if the view is absent or has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The overlay is bound as a plain View, so only its presence is checked, not its type.
    target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
    target.mLayBottom = Utils.findRequiredViewAsType(source, R.id.mLayBottom, "field 'mLayBottom'", LinearLayout.class);
    target.mEtContents = Utils.findRequiredViewAsType(source, R.id.mEtContents, "field 'mEtContents'", EditText.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.mTvSubmit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageCommentActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.mViewTranslucent = null;
    target.mLayBottom = null;
    target.mEtContents = null;
    target.mTvSubmit = null;
  }
}
