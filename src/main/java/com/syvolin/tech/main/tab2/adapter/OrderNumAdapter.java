/*
 * Binds category names into list rows and colors the selected entry orange and every other entry
 * gray.
 */
package com.syvolin.tech.main.tab2.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.CategoryEntity;

import java.util.List;

public class OrderNumAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public OrderNumAdapter(List<CategoryEntity> list) {
        super(R.layout.item_tab2_order_num, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryEntity item) {
        // Both branches set the color on each bind, so a reused row never keeps the selected color
        // from a previous item.
        TextView tv=holder.getView(R.id.mTvCategory_name);
        if (item.isSelect()) {
            tv.setTextColor(Color.parseColor("#ff7a15"));
        } else {
            tv.setTextColor(Color.parseColor("#666666"));
        }
        tv.setText(item.getCategory_name());
    }
}
