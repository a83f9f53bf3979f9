/*
 * Shows a dialog stating why a check failed, with the cause after a fixed label, and a single
 * confirm button. The button notifies the optional listener and then dismisses. The constructor
 * stores the cause, and onCreate writes it into mTvCause.
 */
package com.syvolin.tech.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvolin.tech.R;

public class CheckFailDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ClickListener mClickListener;
    private String cause = "";
    private TextView mTvCause;

    public CheckFailDialog(@NonNull Context context, String cause) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.cause = cause;
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_fail);
        initListener();
    }

    private void initListener() {
        mTvCause = findViewById(R.id.mTvCause);
        // A null cause is shown as the text "null" after the label, because string concatenation
        // converts it.
        mTvCause.setText("原因："+cause);
        findViewById(R.id.mTvConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvConfirm) {
            if (mClickListener != null) {
                // Passes an empty string; nothing from the dialog is returned to the listener.
                mClickListener.onClick("");
            }
            dismiss();
        }
    }

    public interface ClickListener {
        public void onClick(String newStorename);
    }
}
