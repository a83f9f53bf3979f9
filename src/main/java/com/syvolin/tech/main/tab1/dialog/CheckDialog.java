/*
 * A plain Dialog that reuses the dialog_tip layout with a fixed title, text and button label. The
 * button's click handler only dismisses the dialog.
 */
package com.syvolin.tech.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvolin.tech.R;

/**
 * Tells the user that the submitted identity details are still being checked; its button closes it.
 */
public class CheckDialog extends Dialog implements View.OnClickListener {

    public CheckDialog(@NonNull Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.dialog_tip);
        ((TextView) findViewById(R.id.mTvTitle)).setText("实名认证审核中");
        ((TextView) findViewById(R.id.mTvContents)).setText("您的实名认证资料已提交，请耐心等待审核");
        TextView mTvConfirm = findViewById(R.id.mTvConfirm);
        mTvConfirm.setText("我知道了");
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Nothing is reported back to the caller; closing the dialog is the whole effect.
        dismiss();
    }
}
