package com.syvolin.tech.main.tab1.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Asks the user to set a service area first. The button notifies the listener and closes.
 */
public class GoAreaDialog extends TipDialog {
    public GoAreaDialog(@NonNull Context context) {
        super(context, "提示", "您还未设置服务区域，请先设置服务区域", "去设置");
    }
}
