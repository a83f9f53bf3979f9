/*
 * Lets the user edit a prefilled number in a dialog. Confirm trims the text and rejects an empty
 * result with a toast, leaving the dialog open. Otherwise it passes the trimmed value to the
 * optional listener and dismisses. The close icon dismisses without notifying anyone.
 */
package com.syvolin.tech.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.syvolin.tech.R;
import com.syvolin.tech.utils.ToastUtil;

public class EditNumDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ClickListener mClickListener;
    private String num = "";
    private EditText mEtNum;

    public EditNumDialog(@NonNull Context context, String num) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.num = num;
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_num);
        initListener();
    }

    private void initListener() {
        mEtNum = findViewById(R.id.mEtNum);
        mEtNum.setText(num);
        findViewById(R.id.mIvClose).setOnClickListener(this);
        findViewById(R.id.mTvConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvClose:
                dismiss();
                break;
            case R.id.mTvConfirm:
                // Trimming first means input of only spaces counts as empty: "  " becomes "" and
                // is rejected.
                String num = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    ToastUtil.showShortToast("条码不能为空");
                    // Returning here keeps the dialog showing so the user can correct the entry.
                    return;
                }
                if (mClickListener != null) {
                    mClickListener.onClick(num);
                }
                dismiss();
                break;
        }
    }

    public interface ClickListener {
        public void onClick(String num);
    }
}
