/*
 * Binds the activity's toolbar, title, refresh layout and list fields to views looked up by id in
 * a source view, which defaults to the window's decor view. unbind sets all four fields back to
 * null.
 */
package com.syvolin.tech.main.tab3.message.newFans;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;

/**
 * 新的粉丝
 */

public class NewFansActivity_ViewBinding implements Unbinder {
    private NewFansActivity target;

    public NewFansActivity_ViewBinding(NewFansActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewFansActivity_ViewBinding(NewFansActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing view, or one of another type, fails here with the
        // quoted field name in the message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NewFansActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.refreshLayout = null;
        target.mRecyclerView = null;
    }
}
