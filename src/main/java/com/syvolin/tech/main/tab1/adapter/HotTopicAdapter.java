/*
 * Shows each hot topic as a single title row and sends taps on the row out as child clicks.
 */
package com.syvolin.tech.main.tab1.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.HotTopicEntity;

import java.util.List;

public class HotTopicAdapter extends BaseQuickAdapter<HotTopicEntity, BaseViewHolder> {

    public HotTopicAdapter(List<HotTopicEntity> data) {
        super(R.layout.item_tab1_hot_topic, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HotTopicEntity item) {
        holder.setText(R.id.mTvTitle, item.getTitle());
    }
}
