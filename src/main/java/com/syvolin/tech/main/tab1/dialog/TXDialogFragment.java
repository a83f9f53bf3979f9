package com.syvolin.tech.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.syvolin.tech.R;

/**
 * Centered dialog with the withdrawal rules; the close icon or an outside touch closes it.
 */
public class TXDialogFragment extends DialogFragment implements View.OnClickListener {
    private Context mContext;

    public TXDialogFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialogfragment_tip_layout, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText("提现规则");
        ((TextView) view.findViewById(R.id.tv_content)).setText("1. 单笔提现金额不能小于1元；\n2. 提现申请提交后，金额将转入您选择的银行卡。");
        view.findViewById(R.id.img_close).setOnClickListener(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(R.style.animate_dialog);
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
