/*
 * Binds selectable time options. A row shows the check mark and the highlight color only when its
 * entry is selected, and taps on sub_item arrive through the library's child click listener.
 */
package com.syvolin.tech.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.CategoryEntity;

import java.util.List;

public class SelectTimeAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public SelectTimeAdapter(List<CategoryEntity> list) {
        super(R.layout.sub_listview_item,list);
        addChildClickViewIds(R.id.sub_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryEntity item) {
        // The check mark and the text color are both set on every bind, so reused rows follow
        // their current item's selection state.
        holder.setText(R.id.sub_tv_name,item.getCategory_name())
                .setVisible(R.id.sub_iv_dui,item.isSelect())
                .setTextColor(R.id.sub_tv_name,getContext().getResources().getColor(item.isSelect()? R.color.text_bg :R.color.c_333));
    }
}
