/*
 * Finds the fragment's refresh layout and RecyclerView in the given root view by id and assigns
 * them to its fields. Each lookup throws with the field name if the view is missing or of the
 * wrong type, and unbind nulls both fields.
 */
package com.syvolin.tech.main.tab3.myAccount;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;

public class MyAccountFragment_ViewBinding implements Unbinder {

	private MyAccountFragment target;

	public MyAccountFragment_ViewBinding(MyAccountFragment target, View source) {
		this.target = target;

		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		MyAccountFragment target = this.target;
		// The first unbind nulls target, so calling unbind again throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.refreshLayout = null;
		target.mRecyclerView = null;
	}
}
