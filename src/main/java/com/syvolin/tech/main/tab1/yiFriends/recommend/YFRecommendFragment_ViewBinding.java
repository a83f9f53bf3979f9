/*
 * Binds the fragment's three views by id and releases them. The constructor looks up mIvAdd,
 * mRecyclerView and refreshLayout in source and fails if one is missing or of the wrong type.
 * unbind nulls those fields and the target, so a second unbind throws IllegalStateException.
 */
package com.syvolin.tech.main.tab1.yiFriends.recommend;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;

public class YFRecommendFragment_ViewBinding implements Unbinder {
    private YFRecommendFragment target;

    public YFRecommendFragment_ViewBinding(YFRecommendFragment target, View source) {
        this.target = target;

        target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.mIvAdd, "field 'mIvAdd'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        YFRecommendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target is what lets a repeated unbind be detected by the check above.
        this.target = null;

        target.mIvAdd = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
