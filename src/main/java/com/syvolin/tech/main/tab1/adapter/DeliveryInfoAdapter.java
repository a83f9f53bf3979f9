/*
 * Binds delivery person records to rows of a paged list, showing name, gender, grid area and
 * phone. Unlike the blacklist adapter, the grid label comes from each record's area name. Taps on
 * the row layout are sent out as child clicks.
 */
package com.syvolin.tech.main.tab1.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.NewBaseListEntity;

import java.util.List;

public class DeliveryInfoAdapter extends BaseQuickAdapter<NewBaseListEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule{

    public DeliveryInfoAdapter(List<NewBaseListEntity.RecordsDTO> data) {
        super(R.layout.item_gridmessage_delivery, data);
        addChildClickViewIds(R.id.mLayout);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, NewBaseListEntity.RecordsDTO item) {
        // The gender value goes into the view with id tv_age. The phone is turned into text by
        // concatenating it with an empty string.
        holder.setText(R.id.tv_name,item.getRealName())
                .setText(R.id.tv_age,item.getGender())
                .setText(R.id.tv_gridmessage,"所属网格信息："+item.getAreaName())
                .setText(R.id.tv_phone,item.getPhone()+"");
    }
}
