/*
 * Connects MyActivityDetailsActivity's view fields to the views in its layout and disconnects them
 * again. The constructor looks up each of the eleven views by id under a root view and assigns it
 * to the matching field. unbind reverses this by nulling every field and the stored target, so it
 * may be called only once.
 */
package com.syvolin.tech.main.tab3.myActivity.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;

public class MyActivityDetailsActivity_ViewBinding implements Unbinder {
    private MyActivityDetailsActivity target;

    public MyActivityDetailsActivity_ViewBinding(MyActivityDetailsActivity target) {
        // Without an explicit root, the lookups search the activity window's decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyActivityDetailsActivity_ViewBinding(MyActivityDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name is used in that error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.mTvStatus, "field 'mTvStatus'", TextView.class);
        target.mTvAdd_time = Utils.findRequiredViewAsType(source, R.id.mTvAdd_time, "field 'mTvAdd_time'", TextView.class);
        target.mTvRealname = Utils.findRequiredViewAsType(source, R.id.mTvRealname, "field 'mTvRealname'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.mIvCover, "field 'mIvCover'", ImageView.class);
        target.mTvActivity_title = Utils.findRequiredViewAsType(source, R.id.mTvActivity_title, "field 'mTvActivity_title'", TextView.class);
        target.mTvActivity_time = Utils.findRequiredViewAsType(source, R.id.mTvActivity_time, "field 'mTvActivity_time'", TextView.class);
        target.mTvApply_time = Utils.findRequiredViewAsType(source, R.id.mTvApply_time, "field 'mTvApply_time'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.mTvAddress, "field 'mTvAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        MyActivityDetailsActivity target = this.target;
        // A second unbind finds the target already cleared and fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvStatus = null;
        target.mTvAdd_time = null;
        target.mTvRealname = null;
        target.mTvPhone = null;
        target.mIvCover = null;
        target.mTvActivity_title = null;
        target.mTvActivity_time = null;
        target.mTvApply_time = null;
        target.mTvAddress = null;
    }
}
