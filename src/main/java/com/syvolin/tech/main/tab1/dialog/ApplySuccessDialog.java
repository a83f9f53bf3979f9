package com.syvolin.tech.main.tab1.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Confirms that the user has signed up for an activity. The button notifies the listener and closes.
 */
public class ApplySuccessDialog extends TipDialog {
    public ApplySuccessDialog(@NonNull Context context) {
        super(context, "报名成功", "您已成功报名该活动，请准时参加", "确定");
    }
}
