/*
 * Lists NewUserWithDrawalListEntity records with a title made of the business name and id, plus
 * the update time. The amount is signed by trade type and divided by 100. It is then rounded to
 * two decimals.
 */
package com.syvolin.tech.main.tab3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.NewUserWithDrawalListEntity;

import java.math.BigDecimal;
import java.util.List;

public class MyAccountAdapter extends BaseQuickAdapter<NewUserWithDrawalListEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    public MyAccountAdapter(List<NewUserWithDrawalListEntity.RecordsDTO> data) {
        super(R.layout.item_tab3_my_account, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewUserWithDrawalListEntity.RecordsDTO item) {

        helper.setText(R.id.mTvTitle, item.getBussName() + "：" + item.getBussId())
                .setText(R.id.mTvUpdate_time, item.getUpdateTime());

        // Only a oneTradType of exactly "1" gets a plus sign, and any other value is shown with a
        // minus. For example, amount "12345" with type "1" gives 12345 / 100 = 123.45 and displays
        // "+123.45".
        if (item.getOneTradType().equals("1")) {
            helper.setText(R.id.mTvAmount, "+" + formatDouble2(Double.valueOf(item.getAmount()) / 100));
        } else {
            helper.setText(R.id.mTvAmount, "-" + formatDouble2(Double.valueOf(item.getAmount()) / 100));
        }

    }

    /**
     * Rounds half up at two decimal places but returns a double, so trailing zeros are dropped in
     * the text. For example, 150 / 100 shows as "1.5", not "1.50".
     */
    private double formatDouble2(double d) {
        return new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
