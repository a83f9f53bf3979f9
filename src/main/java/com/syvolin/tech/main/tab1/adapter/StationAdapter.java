/*
 * Lists service-station records with a contact name, address and phone, plus a grid label that is
 * the same on every row and is passed in through the constructor. The row container and the update
 * button both report child clicks to the host.
 */
package com.syvolin.tech.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.GridMessageStationEntity;

import java.util.List;

/**
 * 网格信息——服务站
 */
public class StationAdapter extends BaseQuickAdapter<GridMessageStationEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule {
    /**
     * This grid text is shared by all rows. It is set only in the constructor, so showing another
     * grid needs a new adapter.
     */
    private String grid="";
    public StationAdapter(List<GridMessageStationEntity.RecordsDTO> data,String grid){
        super(R.layout.item_gridmessage_station,data);
        this.grid=grid;
        addChildClickViewIds(R.id.mLayout);
        addChildClickViewIds(R.id.tv_Update);
    }
    @Override
    protected void convert(BaseViewHolder helper, GridMessageStationEntity.RecordsDTO dataBean) {

        // Appending an empty string turns the phone value into text whatever its type, so setText
        // always gets a CharSequence.
        helper.setText(R.id.tv_name,dataBean.getContractName())
                .setText(R.id.tv_adress,dataBean.getAddress())
                .setText(R.id.tv_gridmessage,"所属网格信息："+grid)
                .setText(R.id.tv_phone,dataBean.getContractPhone()+"");

    }
}
