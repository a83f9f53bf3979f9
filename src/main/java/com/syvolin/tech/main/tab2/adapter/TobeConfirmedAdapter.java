/*
 * Binds orders waiting for action into rows. Each row shows the order number, dispatcher contact,
 * scaled unit and order prices, reward, both areas and the bond price. The numeric status chooses
 * the status text, the action button's label and style, and the call area's background; status 1
 * also checks getWaitConfirmedOrder. Child clicks on the row, copy icon, call area, action button
 * and img_gth go to whatever child click listener is set on the adapter.
 */
package com.syvolin.tech.main.tab2.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.OrderListBeanEntity;

import java.text.DecimalFormat;
import java.util.List;

public class TobeConfirmedAdapter extends BaseQuickAdapter<OrderListBeanEntity.RecordsDTO, BaseViewHolder>
        implements LoadMoreModule {
    public TobeConfirmedAdapter(List<OrderListBeanEntity.RecordsDTO> list) {
        super(R.layout.item_tab2_to_be_confirmed, list);
        addChildClickViewIds(R.id.mLayout,R.id.mIvCopy,R.id.mLayCall,R.id.mTvButton,R.id.img_gth);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListBeanEntity.RecordsDTO item) {
        // 显示的价格按固定比例折算，并截去第三位小数
        DecimalFormat df = new DecimalFormat("0.000");
        // Both prices use the same scaling as the receiving list. For example, order price "10"
        // gives 8.490566, formats to "8.491" and shows "8.49元", while unit price "3" gives "2.547"
        // and shows "2.54/单". A non-numeric price throws NumberFormatException.
        String unitPrice = df.format(Double.parseDouble(item.getUnitPrice()) * 0.8490566);
        String orderPrice = df.format(Double.parseDouble(item.getOrderPrice()) * 0.8490566);
        holder.setText(R.id.mTvOrder_no, "订单号："+item.getDispatchNo())
                .setText(R.id.mTvLast_get_time, item.getLatestTakeTime())
                .setText(R.id.mTvLink_phone, "派单人："+item.getCreateUser()+" "+item.getPhone())
                .setText(R.id.mTvGoods_num, item.getConfirmTotal() + "单")
                .setText(R.id.mTvReward_price, item.getAddPrice() + "元")
                .setText(R.id.mTvUnit_price, unitPrice.substring(0, unitPrice.length() - 1) + "/单")
                .setText(R.id.mTvOrder_price, orderPrice.substring(0, orderPrice.length() - 1) + "元")
                .setText(R.id.mTvTarget_area, item.getDispatchAddress())
                .setText(R.id.mTvReceive_area, item.getTakeAddress())
                .setText(R.id.mTvTotal_price, "¥"+item.getBondPrice());
        LinearLayout mLayCall=holder.getView(R.id.mLayCall);
        TextView mTvButton=holder.getView(R.id.mTvButton);
        TextView mTvStatus=holder.getView(R.id.mTvStatus);
        // A status outside 1 to 6 hits the empty default, so the status text, call area and button
        // stay as this view was last bound.
        switch (item.getStatus()){
            case 1:{
                // A null wait flag is treated the same as "1" and shows the
                // accepted-awaiting-confirmation text. Any other value shows the
                // awaiting-acceptance text. The button below repeats the same choice.
                if (item.getWaitConfirmedOrder()==null){
                    mTvStatus.setText("已接单待确认");
                }else {
                    mTvStatus.setText(item.getWaitConfirmedOrder().equals("1")?"已接单待确认":"待接单");
                }
                mLayCall.setVisibility(View.VISIBLE);
                mLayCall.setBackgroundResource(R.drawable.tobe_confirmed_phone_bg);
                mTvButton.setVisibility(View.VISIBLE);
                if (item.getWaitConfirmedOrder()==null){
                    mTvButton.setText("已接单待确认");
                }else {
                    mTvButton.setText(item.getWaitConfirmedOrder().equals("1")?"已接单待确认":"待接单");
                }
                // Statuses 1 and 2 use the gray button style. Statuses 3 and 4 switch to the
                // colored background with white text for the scan pickup and scan sign-off steps.
                mTvButton.setBackgroundResource(R.drawable.tobe_confirmed_scan_bg);
                mTvButton.setTextColor(Color.parseColor("#666666"));
                break;
            }
            case 2:{
                mTvStatus.setText("已接单待确认");
                mLayCall.setVisibility(View.VISIBLE);
                mLayCall.setBackgroundResource(R.drawable.tobe_confirmed_phone_bg);
                mTvButton.setVisibility(View.VISIBLE);
                mTvButton.setText("已接单");
                mTvButton.setBackgroundResource(R.drawable.tobe_confirmed_scan_bg);
                mTvButton.setTextColor(Color.parseColor("#666666"));
                break;
            }
            case 3:{
                mTvStatus.setText("待取件");
                mLayCall.setVisibility(View.VISIBLE);
                mLayCall.setBackgroundResource(R.drawable.tobe_confirmed_phone_bg);
                mTvButton.setVisibility(View.VISIBLE);
                mTvButton.setText("扫码取件");
                mTvButton.setBackgroundResource(R.drawable.tobe_confirmed_button_bg);
                mTvButton.setTextColor(Color.parseColor("#ffffff"));
                break;
            }
            case 4:{
                mTvStatus.setText("配送中");
                mLayCall.setVisibility(View.VISIBLE);
                mLayCall.setBackgroundResource(R.drawable.tobe_confirmed_phone_bg);
                mTvButton.setVisibility(View.VISIBLE);
                mTvButton.setText("扫码签收");
                mTvButton.setBackgroundResource(R.drawable.tobe_confirmed_button_bg);
                mTvButton.setTextColor(Color.parseColor("#ffffff"));
                break;
            }
            case 5:{
                mTvStatus.setText("待结算");
                mLayCall.setVisibility(View.VISIBLE);
                // Statuses 5 and 6 use the second call background and hide the button with GONE,
                // so it frees its space in the row.
                mLayCall.setBackgroundResource(R.drawable.tobe_confirmed_phone_bg2);
                mTvButton.setVisibility(View.GONE);
                break;
            }
            case 6:{
                mTvStatus.setText("已结算");
                mLayCall.setVisibility(View.VISIBLE);
                mLayCall.setBackgroundResource(R.drawable.tobe_confirmed_phone_bg2);
                mTvButton.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }

}
