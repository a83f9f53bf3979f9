/*
 * Shows hot topics in a paged list, with the title wrapped in '#' marks, the contents and the
 * participant count. Taps on the row layout are sent out as child clicks.
 */
package com.syvolin.tech.main.tab1.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.HotTopicEntity;

import java.util.List;

public class HotTopicListAdapter extends BaseQuickAdapter<HotTopicEntity, BaseViewHolder> implements LoadMoreModule {

    public HotTopicListAdapter(List<HotTopicEntity> data) {
        super(R.layout.item_tab1_hot_topic_list, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HotTopicEntity item) {
        ImageView mIvCover = holder.getView(R.id.mIvCover);
        // The title is shown as "#title#", and the join count gets the suffix "人参与", for example
        // "12人参与".
        holder.setText(R.id.mTvTitle, "#"+item.getTitle()+"#")
                .setText(R.id.mTvContents, item.getContents())
                .setText(R.id.mTvJoin_num, item.getJoin_num()+"人参与");
    }
}
