/*
 * Connects the six @BindView fields of OrderLobbyFragment to views found under a root view, and
 * clears them again on unbind. The constructor looks up each id and requires the view to exist
 * with the declared type.
 */
package com.syvolin.tech.main.tab2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syvolin.tech.R;

public class OrderLobbyFragment_ViewBinding implements Unbinder {
    private OrderLobbyFragment target;

    public OrderLobbyFragment_ViewBinding(OrderLobbyFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.mIvRight, "field 'mIvRight'", ImageView.class);
        target.rvNum = Utils.findRequiredViewAsType(source, R.id.rvNum, "field 'rvNum'", RecyclerView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        OrderLobbyFragment target = this.target;
        // Clearing target below makes a second unbind throw here, so a binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mIvRight = null;
        target.rvNum = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
