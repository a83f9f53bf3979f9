/*
 * Shows a centered, full-width dialog whose title and number come from the fragment's arguments
 * under the keys "title" and "num". The close image posts an EventMessageEntity on the default
 * EventBus and then dismisses, so subscribers receive it. Cancelling by touching outside dismisses
 * without posting.
 */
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
import com.syvolin.tech.entity.EventMessageEntity;

import org.greenrobot.eventbus.EventBus;

public class GetJFDialogFragment extends DialogFragment implements View.OnClickListener {
    private Context mContext;//上下文
    private TextView mInfo;
    private TextView mTitle;
    private TextView mNum;

    public GetJFDialogFragment() {
    }

    //构造传入上下文
    public GetJFDialogFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        View view = LayoutInflater.from(mContext != null ? mContext : getActivity()).inflate(R.layout.getjf_dialogfragment_layout, null);
        initWeight(view);
        // 设置Content前设定
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);// 外部点击取消
        //设置窗口大小
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialog.getWindow().setWindowAnimations(R.style.animate_dialog);
        lp.gravity = Gravity.CENTER;
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    private void initWeight(View mView) {
        mTitle = (TextView) mView.findViewById(R.id.tv_title);
        mNum = (TextView) mView.findViewById(R.id.tv_num);
        mView.findViewById(R.id.img_close).setOnClickListener(this);
        // The arguments bundle must be set before the dialog is created; with no arguments,
        // getArguments() returns null and this line throws.
        mTitle.setText(getArguments().getString("title"));
        mNum.setText(getArguments().getString("num"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                // The event is posted before dismiss, and any subscriber that matches on the
                // message text depends on this exact string.
                EventBus.getDefault().post(new EventMessageEntity("关闭认证"));
                dismiss();
                break;
            default:
                break;
        }
    }
}
