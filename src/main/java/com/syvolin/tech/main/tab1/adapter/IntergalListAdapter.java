/*
 * Shows points-history records in a paged list with a signed score, a business name and a creation
 * time. No child clicks are registered, so rows raise only the adapter's ordinary item events.
 */
package com.syvolin.tech.main.tab1.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.IntegarlListEntity;

import java.util.List;

public class IntergalListAdapter extends BaseQuickAdapter<IntegarlListEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule{
    public IntergalListAdapter(List<IntegarlListEntity.RecordsDTO> data) {
        super(R.layout.item_intergallist_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, IntegarlListEntity.RecordsDTO item) {
        // Trade type 1 is a gain and gets a "+" prefix. Every other type is shown with "-", for
        // example a score of 5 becomes "+5" or "-5".
        if(item.getTradType()==1){//获取
            holder.setText(R.id.tv_num,"+"+item.getScore());
        }else{
            holder.setText(R.id.tv_num,"-"+item.getScore());
        }
        // Concatenating with an empty string turns the name and time into text whatever their
        // types.
        holder.setText(R.id.tv_title,item.getBusiName()+"")
                .setText(R.id.tv_time,item.getCreateTime()+"");
    }
}
