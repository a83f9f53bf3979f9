package com.syvolin.tech.main.tab1.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Confirms that the identity details were submitted. The button notifies the listener and closes.
 */
public class SubSuccessDialog extends TipDialog {
    public SubSuccessDialog(@NonNull Context context) {
        super(context, "提交成功", "您的实名认证资料已提交，请耐心等待审核", "确定");
    }
}
