/*
 * Adapter over plain strings using the same item layout as MyFootprintAdapter. Its convert sets no
 * views, and it registers no child clicks and has no load-more.
 */
package com.syvolin.tech.main.tab3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;

import java.util.List;

public class MyFootprintSubAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MyFootprintSubAdapter(List<String> data) {
        super(R.layout.item_tab3_my_footprint_sub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
