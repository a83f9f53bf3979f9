/*
 * A modal dialog asks for the reason for a problem item. The confirm button trims the text,
 * refuses an empty entry with a toast and keeps the dialog open, and otherwise hands the text to
 * the registered listener and dismisses. The close icon only dismisses.
 */
package com.syvolin.tech.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syvolin.tech.R;
import com.syvolin.tech.utils.ToastUtil;

public class IssueDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ClickListener mClickListener;
    /**
     * Bound in initListener during onCreate, so it is null until the dialog has been shown.
     */
    private EditText mEtIssue;

    public interface ClickListener {
        void onClick(String msg);
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public IssueDialog(Context context) {
        super(context, R.style.dialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_issue);
        initListener();
    }

    private void initListener() {
        mEtIssue = findViewById(R.id.mEtIssue);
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
                // Trimming means input made only of spaces counts as empty.
                String message = mEtIssue.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.showShortToast("请输入问题件原因");
                    // Returning early keeps the dialog open so the user can correct the input.
                    return;
                }
                // A null listener makes confirm simply dismiss, discarding the text.
                if (mClickListener != null) mClickListener.onClick(message);

                dismiss();
                break;
        }
    }


}
