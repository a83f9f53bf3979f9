/*
 * Shows each stored search term as plain text in the hot-search item layout. The row container is
 * registered for child clicks, so a tap reaches the host with the item position.
 */
package com.syvolin.tech.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;

import java.util.List;

/***
 *搜索
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchHistoryAdapter(List<String> data) {
        super(R.layout.item_tab1_search_hot, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, String bean) {
        holder.setText(R.id.mTvText,bean);
    }
}
