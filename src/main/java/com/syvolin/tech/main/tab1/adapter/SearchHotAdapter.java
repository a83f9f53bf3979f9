/*
 * Shows the title of each hot-search entry in item_tab1_search_hot, the same layout the search
 * history uses. Taps on the row container mLayout reach the host through the child-click listener
 * with the item position.
 */
package com.syvolin.tech.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.SearchHotEntity;

import java.util.List;

/***
 *搜索
 */
public class SearchHotAdapter extends BaseQuickAdapter<SearchHotEntity.DatalistBean, BaseViewHolder> {
    public SearchHotAdapter(List<SearchHotEntity.DatalistBean> data) {
        super(R.layout.item_tab1_search_hot, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchHotEntity.DatalistBean bean) {
        holder.setText(R.id.mTvText,bean.getTitle());
    }
}
