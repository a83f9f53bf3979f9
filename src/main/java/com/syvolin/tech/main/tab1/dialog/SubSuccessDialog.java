package com.syvolin.tech.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvolin.tech.R;

/**
 * Confirms that the identity details were submitted. The button notifies the listener and closes.
 */
public class SubSuccessDialog extends Dialog implements View.OnClickListener {

    private ClickListener mClickListener;

    public SubSuccessDialog(@NonNull Context context) {
        super(context, R.style.dialogStyle);
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        ((TextView) findViewById(R.id.mTvTitle)).setText("提交成功");
        ((TextView) findViewById(R.id.mTvContents)).setText("您的实名认证资料已提交，请耐心等待审核");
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
