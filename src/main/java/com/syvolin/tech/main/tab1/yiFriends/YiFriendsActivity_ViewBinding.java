/*
 * Fills the activity's five view fields from a layout root and sets them back to null on unbind.
 * The one-argument constructor uses the window's decor view as that root.
 */
package com.syvolin.tech.main.tab1.yiFriends;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syvolin.tech.R;

public class YiFriendsActivity_ViewBinding implements Unbinder {
  private YiFriendsActivity target;

  public YiFriendsActivity_ViewBinding(YiFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YiFriendsActivity_ViewBinding(YiFriendsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view is not of the given class, and the
    // message names the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.mIvBack, "field 'mIvBack'", ImageView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.mIvSearch, "field 'mIvSearch'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    YiFriendsActivity target = this.target;
    // A second unbind throws instead of running again, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvBack = null;
    target.mIvSearch = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
