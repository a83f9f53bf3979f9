/*
 * Binds each blacklist record to one row of a loadable list, filling in its name, address and
 * phone. Every row shows the same grid label, which is passed in when the adapter is built rather
 * than read from the record. The row container and the update button are registered for child
 * clicks, so the owning screen handles taps on them.
 */
package com.syvolin.tech.main.tab1.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.GridMessageBlackListEntity;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<GridMessageBlackListEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule{
    /**
     * Grid text shared by every row; it is fixed at construction and has no setter.
     */
    private String grid="";
    public BlackListAdapter(List<GridMessageBlackListEntity.RecordsDTO> data,String grid) {
        super(R.layout.item_gridmessage_station, data);
        this.grid=grid;
        // The two registrations are separate calls, so taps on either view reach the same
        // child-click listener, which tells them apart by view id.
        addChildClickViewIds(R.id.mLayout);
        addChildClickViewIds(R.id.tv_Update);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GridMessageBlackListEntity.RecordsDTO item) {

        // Concatenating the phone with an empty string turns the value into text whatever its
        // type.
        holder.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_adress,item.getAddress())
                .setText(R.id.tv_gridmessage,"所属网格信息："+grid)
                .setText(R.id.tv_phone,item.getPhone()+"");
    }
}
