package com.syvolin.tech.main.tab1.dialog;

import android.content.Context;

/**
 * Centered dialog for the toolbox's smart-cabinet entry, which is not open yet.
 */
public class ZNGDialogFragment extends TipDialogFragment {
    public ZNGDialogFragment() {
        this(null);
    }

    public ZNGDialogFragment(Context context) {
        super(context, "智能柜", "智能柜功能暂未开放，敬请期待");
    }
}
