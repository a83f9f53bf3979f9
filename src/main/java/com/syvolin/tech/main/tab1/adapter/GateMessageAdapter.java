/*
 * Binds building-unit records to rows of a paged list, showing building number, unit door, floor
 * and whether there is an elevator. A grid label given at construction is shown on every row. The
 * row and its update button are registered for child clicks.
 */
package com.syvolin.tech.main.tab1.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.GateMessageEntity;

import java.util.List;

public class GateMessageAdapter extends BaseQuickAdapter<GateMessageEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule{
    /**
     * Grid text from the constructor, repeated on every row.
     */
    private String grid;
    public GateMessageAdapter(List<GateMessageEntity.RecordsDTO> data,String gridau) {
        super(R.layout.item_gatemessage_station, data);
        this.grid=gridau;
        addChildClickViewIds(R.id.mLayout);
        addChildClickViewIds(R.id.tv_Update);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, GateMessageEntity.RecordsDTO item) {
        holder.setText(R.id.tv_loudong,item.getBuildingNo()+"")//楼栋
                .setText(R.id.tv_hushi,item.getLayerDoor()+"")//户室
                .setText(R.id.tv_gridmessage,"所属网格信息："+grid)
                .setText(R.id.tv_dianti, (item.getHasElevator()==null||item.getHasElevator().equals("0"))?"无电梯":"有电梯")//是否有电梯
                .setText(R.id.tv_louceng,item.getBuildingLayer()+"");//楼层

    }
}
