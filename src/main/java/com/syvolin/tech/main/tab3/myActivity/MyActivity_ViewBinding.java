/*
 * Looks up MyActivity's toolbar, tab layout, view pager and title view in a root view and assigns
 * them to its fields; unbind clears those fields and the held target, and a second unbind throws.
 */
package com.syvolin.tech.main.tab3.myActivity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syvolin.tech.R;

public class MyActivity_ViewBinding implements Unbinder {

	private MyActivity target;

	public MyActivity_ViewBinding(MyActivity target) {
		// Without an explicit root, views are looked up from the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	public MyActivity_ViewBinding(MyActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view is of another type,
		// naming the field in its message.
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
		target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
	}

	@Override
	public void unbind() {
		MyActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.mTabLayout = null;
		target.mViewPager = null;
		target.mTvTitle = null;
	}
}
