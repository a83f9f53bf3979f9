/*
 * Connects YiActivityFragment's two view fields to the inflated layout and disconnects them again.
 * The constructor finds each view by id and casts it to the field's type. unbind nulls both
 * fields.
 */
package com.syvolin.tech.main.tab1.yiFriends.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syvolin.tech.R;

public class YiActivityFragment_ViewBinding implements Unbinder {
    private YiActivityFragment target;

    public YiActivityFragment_ViewBinding(YiActivityFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        YiActivityFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
