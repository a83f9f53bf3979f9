/*
 * Shows NewGridListBeanEntity.DataDTO rows in the same item_tab3_area layout that AreaAdapter
 * uses. The delete icon mIvDelete is registered for child clicks, and load-more is supported.
 */
package com.syvolin.tech.main.tab3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.NewGridListBeanEntity;

import java.util.List;

public class NewAreaAdapter extends BaseQuickAdapter<NewGridListBeanEntity.DataDTO, BaseViewHolder> implements LoadMoreModule {

    public NewAreaAdapter(List<NewGridListBeanEntity.DataDTO> data) {
        super(R.layout.item_tab3_area, data);
        addChildClickViewIds(R.id.mIvDelete);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGridListBeanEntity.DataDTO item) {
        // The third part is the item's aoiName, not an area name. Province, city and aoiName are
        // joined by single spaces.
        helper.setText(R.id.mTvArea, item.getProvince() + " " + item.getCity() + " " + item.getAoiName());
    }
}
