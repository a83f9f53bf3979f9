/*
 * Looks up the search screen's toolbar, search bar, hot and history lists, tab strip and pager in
 * a view tree, and stores each one in the matching SearchActivity field. Unbind sets those fields
 * back to null. Every lookup is required, so the constructor must run after the activity's layout
 * is in place. Unbind works once, and a second call throws.
 */
package com.syvolin.tech.main.tab1.yiFriends.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syvolin.tech.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when no view with the id exists
    // or when the view is of another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.mIvTitle, "field 'mIvTitle'", ImageView.class);
    target.mLaySearch = Utils.findRequiredViewAsType(source, R.id.mLaySearch, "field 'mLaySearch'", LinearLayout.class);
    target.mTvSearchText = Utils.findRequiredViewAsType(source, R.id.mTvSearchText, "field 'mTvSearchText'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
    target.mIvCleanSearch = Utils.findRequiredViewAsType(source, R.id.mIvCleanSearch, "field 'mIvCleanSearch'", ImageView.class);
    target.mLaySearchNoText = Utils.findRequiredViewAsType(source, R.id.mLaySearchNoText, "field 'mLaySearchNoText'", LinearLayout.class);
    target.rvSearchHot = Utils.findRequiredViewAsType(source, R.id.rvSearchHot, "field 'rvSearchHot'", RecyclerView.class);
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rvSearchHistory, "field 'rvSearchHistory'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    // The field mViewPager is read from the id viewPager, not from an id of the same name.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind fails here instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding counts as unbound from this point
    // on.
    this.target = null;

    target.mToolbar = null;
    target.mIvTitle = null;
    target.mLaySearch = null;
    target.mTvSearchText = null;
    target.mEtSearch = null;
    target.mIvCleanSearch = null;
    target.mLaySearchNoText = null;
    target.rvSearchHot = null;
    target.rvSearchHistory = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
