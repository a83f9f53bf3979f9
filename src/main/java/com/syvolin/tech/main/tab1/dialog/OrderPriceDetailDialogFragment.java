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
 * Centered price breakdown of one order, read from the arguments allprice, addprice, price,
 * problemCount (int) and dj, which must be set before it is shown.
 */
public class OrderPriceDetailDialogFragment extends DialogFragment implements View.OnClickListener {
    private Context mContext;

    public OrderPriceDetailDialogFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialogfragment_tip_layout, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText("费用明细");
        ((TextView) view.findViewById(R.id.tv_content)).setText(content());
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

    private String content() {
        Bundle args = getArguments();
        return "单价：" + args.getString("dj") + "元/单"
                + "\n订单金额：" + args.getString("allprice") + "元"
                + "\n加价：" + args.getString("addprice") + "元"
                + "\n保证金：" + args.getString("price") + "元"
                + "\n问题件：" + args.getInt("problemCount") + "件";
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
