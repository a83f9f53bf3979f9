/*
 * Finds the activity's five annotated views by id and assigns them to its fields, then clears them
 * on unbind. The one-argument constructor searches from the window's decor view. Each lookup
 * throws if the id is missing or the view has the wrong type, and the message names the field.
 */
package com.syvolin.tech.main.tab3.myAccount;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syvolin.tech.R;

public class MyAccountActivity_ViewBinding implements Unbinder {

	private MyAccountActivity target;

	public MyAccountActivity_ViewBinding(MyAccountActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
		this.target = target;

		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
		target.mTvTotal_profit = Utils.findRequiredViewAsType(source, R.id.mTvTotal_profit, "field 'mTvTotal_profit'", TextView.class);
		target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
	}

	@Override
	public void unbind() {
		MyAccountActivity target = this.target;
		// Target is nulled on the first unbind, so a second call throws instead of clearing the
		// fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.mTvTitle = null;
		target.mTvTotal_profit = null;
		target.mTabLayout = null;
		target.mViewPager = null;
	}
}
