package com.syvolin.tech.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvolin.tech.R;

/**
 * Confirms that the user has signed up for an activity. The button notifies the listener and closes.
 */
public class ApplySuccessDialog extends Dialog implements View.OnClickListener {

    private ClickListener mClickListener;

    public ApplySuccessDialog(@NonNull Context context) {
        super(context, R.style.dialogStyle);
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        ((TextView) findViewById(R.id.mTvTitle)).setText("报名成功");
        ((TextView) findViewById(R.id.mTvContents)).setText("您已成功报名该活动，请准时参加");
        TextView mTvConfirm = findViewById(R.id.mTvConfirm);
        mTvConfirm.setText("确定");
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mClickListener != null) {
            mClickListener.onClick("");
        }
        dismiss();
    }

    public interface ClickListener {
        void onClick(String msg);
    }
}
