/*
 * Binds the views of LookUserActivity to its fields and releases them again. The constructor looks
 * up each view by id, either in a given root view or in the activity's decor view, and assigns it
 * to the matching package-private field. unbind nulls the same fields and the stored target, so
 * the bindings can be cleared only once.
 */
package com.syvolin.tech.main.tab1.lookUser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.syvolin.tech.R;
import com.syvolin.tech.widget.CircleImageView;

public class LookUserActivity_ViewBinding implements Unbinder {
    private LookUserActivity target;

    public LookUserActivity_ViewBinding(LookUserActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public LookUserActivity_ViewBinding(LookUserActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the field
        // name in the message identifies which binding failed.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.mIvBack, "field 'mIvBack'", ImageView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.mIvBg, "field 'mIvBg'", ImageView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", CircleImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.mTvNickname, "field 'mTvNickname'", TextView.class);
        target.mTvID = Utils.findRequiredViewAsType(source, R.id.mTvID, "field 'mTvID'", TextView.class);
        target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.mTvAttention, "field 'mTvAttention'", TextView.class);
        target.mTvFollow_num = Utils.findRequiredViewAsType(source, R.id.mTvFollow_num, "field 'mTvFollow_num'", TextView.class);
        target.mTvFans_num = Utils.findRequiredViewAsType(source, R.id.mTvFans_num, "field 'mTvFans_num'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // The overlay is bound as a plain View, so no type check is made.
        target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
    }

    @Override
    public void unbind() {
        LookUserActivity target = this.target;
        // A second unbind call finds target already null and throws instead of clearing the
        // bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released even while the activity object is still
        // referenced.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mIvBack = null;
        target.appBarLayout = null;
        target.mIvBg = null;
        target.mIvHead = null;
        target.mTvNickname = null;
        target.mTvID = null;
        target.mTvAttention = null;
        target.mTvFollow_num = null;
        target.mTvFans_num = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mViewTranslucent = null;
    }
}
