/*
 * Shows dispatch orders in a paged list with the pickup deadline, order number, courier company,
 * delivery fee, item count, bond amount and address. The fee is computed from the unit price
 * rather than shown as stored. A label marks new orders as read or unread. Taps on the row layout
 * go out as child clicks.
 */
package com.syvolin.tech.main.tab1.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.OrderListBeanEntity;

import java.text.DecimalFormat;
import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<OrderListBeanEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    public HomeAdapter(List<OrderListBeanEntity.RecordsDTO> data) {
        super(R.layout.item_tab1_home, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrderListBeanEntity.RecordsDTO item) {
        // The fee is the unit price times 0.8490566, formatted to three decimals and then cut down
        // by its last character. For a price of 10 the product is 8.490566, which formats to
        // "8.491" and shows as "8.49". The value is rounded at the third decimal and then
        // truncated to two.
        DecimalFormat df = new DecimalFormat("0.000");
        double duoyu = Double.valueOf(item.getUnitPrice()) * 0.8490566;
        String aa = df.format(duoyu);

        holder.setText(R.id.mTvLast_get_time, item.getLatestTakeTime())
                .setText(R.id.mTvOrder_no, "订单号: "+item.getDispatchNo())
                .setText(R.id.mTvLogistic_company, item.getExpressName())
                .setText(R.id.mTvUnit_price, "派费:"+aa.substring(0,aa.length()-1))
                .setText(R.id.mTvGoods_num, item.getConfirmTotal()+"单")
                .setText(R.id.mTvTotal_price, item.getBondPrice()+"")
                .setText(R.id.mTvReceive_area, item.getDispatchAddress());

        TextView mTvNew = holder.getView(R.id.mTvNew);
        int is_new = item.getStatus();
        // Only status 1 shows the label. It reads "阅" on a grey background when the browse flag is
        // 1, and "新" otherwise. For other statuses the label is made INVISIBLE, so it still takes
        // up space and the row layout doesn't shift.
        if (is_new == 1) {
            mTvNew.setVisibility(View.VISIBLE);
            int isBrowse = item.getIsBrowse();
            if (isBrowse == 1) {
                mTvNew.setText("阅");
                mTvNew.setBackgroundResource(R.drawable.home_label_gray_bg);
            } else {
                mTvNew.setText("新");
                mTvNew.setBackgroundResource(R.drawable.home_label_new_bg);
            }
        } else {
            mTvNew.setVisibility(View.INVISIBLE);
        }


    }
}
