package com.syvolin.tech.main.tab1.dialog;

import android.content.Context;

/**
 * Centered dialog with the withdrawal rules; the close icon or an outside touch closes it.
 */
public class TXDialogFragment extends TipDialogFragment {
    public TXDialogFragment() {
        this(null);
    }

    public TXDialogFragment(Context context) {
        super(context, "提现规则", "1. 单笔提现金额不能小于1元；\n2. 提现申请提交后，金额将转入您选择的银行卡。");
    }
}
