/*
 * Shows MyFootprintEntity rows in item_tab3_my_footprint_sub with the entry's contents and a line
 * giving the publisher and comment count. The row layout mLayout is registered for child clicks.
 */
package com.syvolin.tech.main.tab3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.MyFootprintEntity;

import java.util.List;

public class MyFootprintAdapter extends BaseQuickAdapter<MyFootprintEntity, BaseViewHolder> implements LoadMoreModule {

    public MyFootprintAdapter(List<MyFootprintEntity> data) {
        super(R.layout.item_tab3_my_footprint_sub, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFootprintEntity item) {

        // Nickname and comments_num are joined by a middle dot. For example, nickname A with 4
        // comments reads "发布者: A · 评论: 4".
        helper.setText(R.id.mTvContents,item.getContents())
                .setText(R.id.mTvNickname,"发布者: "+item.getNickname()+" · 评论: "+item.getComments_num());
    }
}
