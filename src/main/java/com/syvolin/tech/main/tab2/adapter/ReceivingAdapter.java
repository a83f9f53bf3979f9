/*
 * Binds dispatch order records into home-style rows. Each row shows the latest pickup time, order
 * number, courier company, a scaled fee, item count, bond price, dispatch address and a status
 * label. Taps on mLayout arrive through the library's child click listener.
 */
package com.syvolin.tech.main.tab2.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.OrderListBeanEntity;

import java.text.DecimalFormat;
import java.util.List;

public class ReceivingAdapter extends BaseQuickAdapter<OrderListBeanEntity.RecordsDTO, BaseViewHolder>
        implements LoadMoreModule {
    public ReceivingAdapter(List<OrderListBeanEntity.RecordsDTO> list) {
        super(R.layout.item_tab1_home, list);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListBeanEntity.RecordsDTO item) {
        // 显示的派费按固定比例折算，并截去第三位小数
        DecimalFormat df = new DecimalFormat("0.000");
        // The unit price is a string. A non-numeric value makes parseDouble throw
        // NumberFormatException and stops the bind.
        double v = Double.parseDouble(item.getUnitPrice()) * 0.8490566;
        String format = df.format(v);
        holder.setText(R.id.mTvLast_get_time, item.getLatestTakeTime())
                .setText(R.id.mTvOrder_no, "订单号: "+item.getDispatchNo())
                .setText(R.id.mTvLogistic_company, item.getExpressName())
                .setText(R.id.mTvUnit_price,"派费:"+ format.substring(0, format.length() - 1))
                .setText(R.id.mTvGoods_num, item.getConfirmTotal() + "单")
                .setText(R.id.mTvTotal_price, item.getBondPrice()+"")
                .setText(R.id.mTvReceive_area, item.getDispatchAddress());
        TextView mTvNew = holder.getView(R.id.mTvNew);
        // Only status 1 shows the label. A browse flag of 1 selects the gray style and any other
        // value the new style. Other statuses use INVISIBLE, so the label keeps its space and the
        // row layout does not shift.
        if (item.getStatus() == 1) {
            mTvNew.setVisibility(View.VISIBLE);
            if (item.getIsBrowse() == 1) {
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
