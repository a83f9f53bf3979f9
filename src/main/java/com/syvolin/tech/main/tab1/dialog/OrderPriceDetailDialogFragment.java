package com.syvolin.tech.main.tab1.dialog;

import android.content.Context;
import android.os.Bundle;

/**
 * Centered price breakdown of one order, read from the arguments allprice, addprice, price,
 * problemCount (int) and dj, which must be set before it is shown.
 */
public class OrderPriceDetailDialogFragment extends TipDialogFragment {
    public OrderPriceDetailDialogFragment() {
        this(null);
    }

    public OrderPriceDetailDialogFragment(Context context) {
        super(context, "费用明细", null);
    }

    @Override
    protected String contents() {
        Bundle args = getArguments();
        return "单价：" + args.getString("dj") + "元/单"
                + "\n订单金额：" + args.getString("allprice") + "元"
                + "\n加价：" + args.getString("addprice") + "元"
                + "\n保证金：" + args.getString("price") + "元"
                + "\n问题件：" + args.getInt("problemCount") + "件";
    }
}
