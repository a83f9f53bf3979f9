/*
 * Shows a bottom-anchored, full-width dialog that offers to call a phone number or close. Tapping
 * the call text opens the dialer prefilled with whatever the layout's tv_phone view shows, and the
 * dismiss text closes the fragment. Touching outside also cancels it. The no-argument constructor
 * lets the system recreate the fragment, in which case the layout is inflated from the activity.
 */
package com.syvolin.tech.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
 * 拨打电话dialog
 */
public class CallPhoneDialogFragment extends DialogFragment {
    TextView mCall;
    TextView mDismiss;
    TextView tv_phone;
    private Context mContext;

    //构造传入上下文
    public CallPhoneDialogFragment(Context context) {
        this.mContext = context;
    }

    public CallPhoneDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built on the fragment's activity, while the layout is inflated with the
        // context passed to the constructor, or the activity when none was passed.
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        View view = LayoutInflater.from(mContext != null ? mContext : getActivity()).inflate(R.layout.callphone_dialogfragment_layout, null);
        initWeight(view);
        // 设置Content前设定
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);// 外部点击取消
        //设置窗口大小
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Gravity and size are edited on lp and reach the window only when setAttributes is called
        // after setContentView.
        dialog.getWindow().setWindowAnimations(R.style.animate_dialog);
        lp.gravity = Gravity.BOTTOM;
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    private void initWeight(View mView) {
        mCall = (TextView) mView.findViewById(R.id.tv_call);
        mDismiss = (TextView) mView.findViewById(R.id.tv_dismiss);
        tv_phone = (TextView) mView.findViewById(R.id.tv_phone);
        mCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer and does not place the call. The number is
                // read from tv_phone at tap time, so whatever that view shows then is what gets
                // dialed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_phone.getText().toString())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });

        mDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
