/*
 * Binds waybill scan rows for an order detail list. Each row shows the waybill number, a status
 * badge, and optional edit and delete icons. Whether the icons appear depends on the type and
 * is_receive values set through setType, which apply to every row, not on the row's own item.
 */
package com.syvolin.tech.main.tab2.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.GetOrderDetailEntity;

import java.util.List;

/**
 * Implementing LoadMoreModule enables the list library's load-more support for this adapter.
 */
public class OrderDetailsAdapter extends BaseQuickAdapter<GetOrderDetailEntity.DispatcherScanInfoListDTO, BaseViewHolder>
        implements LoadMoreModule {
    /**
     * Both fields start as empty strings so convert can call equals before setType has run. With
     * these defaults, both icons stay hidden.
     */
    private String type = "";
    private String is_receive = "";

    public OrderDetailsAdapter(List<GetOrderDetailEntity.DispatcherScanInfoListDTO> list) {
        super(R.layout.item_tab2_order_details, list);
        // Taps on the delete and edit icons are delivered through the library's child click
        // listener rather than the row click.
        addChildClickViewIds(R.id.mIvDelete, R.id.mIvEdit);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetOrderDetailEntity.DispatcherScanInfoListDTO item) {
        holder.setText(R.id.mTvLogistic_no, item.getWaybillNo());
        TextView tv = holder.getView(R.id.mTvStatus);
        // The status is turned into text so it can be matched against string cases. For example,
        // status 2 becomes "2" and shows the green signed badge. Values outside 1 to 4 match no
        // case, so the text and background stay as this view was last bound.
        switch (item.getStatus() + "") {
            case "1": {
                tv.setText("配送中");
                tv.setBackgroundResource(R.drawable.order_details_text_bg);
                break;
            }
            case "2": {
                tv.setText("已签收");
                tv.setBackgroundResource(R.drawable.order_details_green_bg);
                break;
            }
            case "3": {
                tv.setText("已入柜");
                tv.setBackgroundResource(R.drawable.order_details_blue_bg);
                break;
            }
            case "4": {
                tv.setText("问题件");
                tv.setBackgroundResource(R.drawable.order_details_red_bg);
                break;
            }
        }
        ImageView mIvDelete = holder.getView(R.id.mIvDelete);
        ImageView mIvEdit = holder.getView(R.id.mIvEdit);
        // Icons show only when type is "3" and is_receive is not "1". For example, type "3" with
        // is_receive "0" shows both icons.
        if (type.equals("3")) {
            mIvDelete.setVisibility(is_receive.equals("1") ? View.GONE : View.VISIBLE);
            mIvEdit.setVisibility(is_receive.equals("1") ? View.GONE : View.VISIBLE);
        } else {
            mIvDelete.setVisibility(View.GONE);
            mIvEdit.setVisibility(View.GONE);
        }
    }

    /**
     * New values affect only rows bound after this call. Rows already on screen keep their icons
     * until they are rebound.
     */
    public void setType(String type, String is_receive) {
        this.type = type;
        this.is_receive = is_receive;
    }
}
