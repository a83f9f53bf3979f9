package com.syvolin.tech.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvolin.tech.R;

/**
 * Asks the user to set a service area first. The button notifies the listener and closes.
 */
public class GoAreaDialog extends Dialog implements View.OnClickListener {

    private ClickListener mClickListener;

    public GoAreaDialog(@NonNull Context context) {
        super(context, R.style.dialogStyle);
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        ((TextView) findViewById(R.id.mTvTitle)).setText("提示");
        ((TextView) findViewById(R.id.mTvContents)).setText("您还未设置服务区域，请先设置服务区域");
        TextView mTvConfirm = findViewById(R.id.mTvConfirm);
        mTvConfirm.setText("去设置");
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
