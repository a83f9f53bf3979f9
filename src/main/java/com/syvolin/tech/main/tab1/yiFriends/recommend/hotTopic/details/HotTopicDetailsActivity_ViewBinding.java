/*
 * Connects HotTopicDetailsActivity's eleven view fields to views found by id inside a source view,
 * and sets them to null again on unbind. The single-argument constructor takes the activity
 * window's decor view as the source, so it must run after the content view is set. Each lookup is
 * required: a missing view, or one of the wrong class, makes binding fail with a message that
 * names the field. The binding holds the activity only until unbind, which can run just once.
 */
package com.syvolin.tech.main.tab1.yiFriends.recommend.hotTopic.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.syvolin.tech.R;

public class HotTopicDetailsActivity_ViewBinding implements Unbinder {
  private HotTopicDetailsActivity target;

  @UiThread
  public HotTopicDetailsActivity_ViewBinding(HotTopicDetailsActivity target) {
    // Passes the decor view as the source, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotTopicDetailsActivity_ViewBinding(HotTopicDetailsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.mIvBg, "field 'mIvBg'", ImageView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.mIvCover, "field 'mIvCover'", ImageView.class);
    target.mTvTopicTitle = Utils.findRequiredViewAsType(source, R.id.mTvTopicTitle, "field 'mTvTopicTitle'", TextView.class);
    target.mTvJoin_num = Utils.findRequiredViewAsType(source, R.id.mTvJoin_num, "field 'mTvJoin_num'", TextView.class);
    target.mTvContents = Utils.findRequiredViewAsType(source, R.id.mTvContents, "field 'mTvContents'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    // The field is named mViewPager, but its layout id is viewPager; the message names the field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // Bound as a plain View, so only its presence is checked and not its class.
    target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HotTopicDetailsActivity target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binder stops referring to the activity even
    // though each bound view field is set to null next.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.appBarLayout = null;
    target.mIvBg = null;
    target.mIvCover = null;
    target.mTvTopicTitle = null;
    target.mTvJoin_num = null;
    target.mTvContents = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mViewTranslucent = null;
  }
}
