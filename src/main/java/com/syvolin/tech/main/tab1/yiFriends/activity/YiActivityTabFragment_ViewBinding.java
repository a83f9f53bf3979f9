/*
 * Connects YiActivityTabFragment's list and refresh-layout fields to the inflated layout. The
 * constructor looks up each required view by id and casts it. unbind sets both fields back to
 * null.
 */
package com.syvolin.tech.main.tab1.yiFriends.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;

public class YiActivityTabFragment_ViewBinding implements Unbinder {
    private YiActivityTabFragment target;

    public YiActivityTabFragment_ViewBinding(YiActivityTabFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        YiActivityTabFragment target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
