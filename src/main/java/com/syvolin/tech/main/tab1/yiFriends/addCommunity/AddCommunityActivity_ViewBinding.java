/*
 * Connects the activity's six view fields to views found by id, and clears them again on unbind.
 * The one-argument constructor searches the window's decor view; the two-argument constructor
 * searches the root view it is given.
 */
package com.syvolin.tech.main.tab1.yiFriends.addCommunity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;

public class AddCommunityActivity_ViewBinding implements Unbinder {
  private AddCommunityActivity target;

  public AddCommunityActivity_ViewBinding(AddCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCommunityActivity_ViewBinding(AddCommunityActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and the expected type, and throws an exception
    // naming the field if it is absent.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvTopicTitle = Utils.findRequiredViewAsType(source, R.id.mTvTopicTitle, "field 'mTvTopicTitle'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.mEtTitle, "field 'mEtTitle'", EditText.class);
    target.mEtContents = Utils.findRequiredViewAsType(source, R.id.mEtContents, "field 'mEtContents'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddCommunityActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvTopicTitle = null;
    target.mEtTitle = null;
    target.mEtContents = null;
    target.mRecyclerView = null;
  }
}
