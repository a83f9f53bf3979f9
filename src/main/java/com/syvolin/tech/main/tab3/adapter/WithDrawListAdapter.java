/*
 * Binds each withdrawal record to one row of item_tab3_my_account, setting the business name, the
 * update time and a negative amount; load-more support comes from implementing LoadMoreModule.
 */
package com.syvolin.tech.main.tab3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.NewUserWithDrawalListEntity;

import java.math.BigDecimal;
import java.util.List;

/**
 * Withdrawal rows: name, time and the amount taken out (cents shown as yuan).
 */
public class WithDrawListAdapter extends BaseQuickAdapter<NewUserWithDrawalListEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    public WithDrawListAdapter(List<NewUserWithDrawalListEntity.RecordsDTO> data) {
        super(R.layout.item_tab3_my_account, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewUserWithDrawalListEntity.RecordsDTO item) {
        // Dividing by 100 always terminates, so divide cannot throw, and setScale then fixes two
        // decimals: an amount of 500 becomes 5, then 5.00, shown as -5.00.
        helper.setText(R.id.mTvTitle, item.getBussName())
                .setText(R.id.mTvUpdate_time, item.getUpdateTime())
                .setText(R.id.mTvAmount, "-" + new BigDecimal(item.getAmount()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP));
    }
}
