/*
 * Shows a confirmation dialog with the given phone number and a single confirm button. The number
 * is written into mTvPhone during onCreate. Confirming calls the optional listener with an empty
 * string and then dismisses.
 */
package com.syvolin.tech.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvolin.tech.R;

public class ChangePhoneSuccessDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ClickListener mClickListener;
    private String phone = "";
    private TextView mTvPhone;

    /**
     * The phone string is only stored here, because the views do not exist until onCreate inflates
     * the layout.
     */
    public ChangePhoneSuccessDialog(@NonNull Context context,String phone) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.phone = phone;
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_phone_success);
        initListener();
    }

    private void initListener() {
        mTvPhone = findViewById(R.id.mTvPhone);
        mTvPhone.setText(phone);
        findViewById(R.id.mTvConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvConfirm) {
            if (mClickListener != null) {
                // The listener always receives an empty string; its parameter carries no data from
                // this dialog.
                mClickListener.onClick("");
            }
            dismiss();
        }
    }

    public interface ClickListener {
        public void onClick(String newStorename);
    }
}
