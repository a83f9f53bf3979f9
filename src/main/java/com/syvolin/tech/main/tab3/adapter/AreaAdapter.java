/*
 * Binds AreaEntity rows into item_tab3_area for a list that supports load-more. Each row shows one
 * line of place text and has a delete icon that can be tapped.
 */
package com.syvolin.tech.main.tab3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.AreaEntity;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<AreaEntity, BaseViewHolder> implements LoadMoreModule {

    public AreaAdapter(List<AreaEntity> data) {
        super(R.layout.item_tab3_area, data);
        // Registering mIvDelete sends taps on that icon to the adapter's child-click listener,
        // apart from whole-row clicks.
        addChildClickViewIds(R.id.mIvDelete);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaEntity item) {
        // Province, city and area_name are joined with single spaces.
        helper.setText(R.id.mTvArea, item.getProvince() + " " + item.getCity() + " " + item.getArea_name());
    }
}
