/*
 * Runs the verification-code step of a flow. It shows the phone number formatted by
 * StringUtils.changPhoneNumber, collects the code in a VerificationCodeView, and locks the resend
 * button behind a 60-second countdown. A completed code goes to the ClickListener and a resend tap
 * goes to the SendClickListener; the dialog itself sends nothing. The countdown starts in
 * onCreate, is cancelled in onStop, and starts again from 60 seconds in onStart if it had not
 * finished.
 */
package com.syvolin.tech.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvolin.tech.R;
import com.syvolin.tech.utils.StringUtils;
import com.syvolin.tech.widget.VerificationCodeView;

public class CodeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ClickListener mClickListener;
    private SendClickListener mSendClickListener;
    private String phone = "";
    private TextView mTvPhone, mTvSend;
    private VerificationCodeView codeView;
    /**
     * Non-null while a countdown is running or was stopped partway. onFinish resets it to null,
     * which is how onStart decides whether to restart.
     */
    private CountDownTimer mTimer;

    public CodeDialog(@NonNull Context context, String phone) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.phone = phone;
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;

    }

    public void setSendClickListener(SendClickListener clickListener) {
        mSendClickListener = clickListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_code);
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first start the timer was already created by onCreate, so this branch restarts it
        // then as well.
        if (mTimer != null) {
            showTime();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private void initListener() {
        mTvPhone = findViewById(R.id.mTvPhone);
        mTvSend = findViewById(R.id.mTvSend);
        codeView = findViewById(R.id.codeView);
        findViewById(R.id.mIvClose).setOnClickListener(this);

        codeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                if (mClickListener != null) {
                    mClickListener.onClick(content);
                }
            }
        });
        mTvPhone.setText("已发送至" + StringUtils.changPhoneNumber(phone));
        mTvSend.setOnClickListener(this);
        showTime();
    }

    /**
     * Callable from outside to restart the lock after a resend. It cancels any running timer
     * first, so repeated calls never leave two countdowns updating the button.
     */
    public void showTime() {
        mTvSend.setBackgroundResource(R.drawable.button_white_line_bg);
        mTvSend.setTextColor(Color.parseColor("#aaaaaa"));
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left by integer division, so 59500 ms appears as 59.
                mTvSend.setText(millisUntilFinished / 1000 + "s重发");
                mTvSend.setClickable(false);
            }

            @Override
            public void onFinish() {
                mTimer = null;
                mTvSend.setText("再次发送");
                mTvSend.setClickable(true);
                mTvSend.setBackgroundResource(R.drawable.button_text_line_bg);
                mTvSend.setTextColor(Color.parseColor("#ff7a15"));
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvClose:
                dismiss();
                break;
            case R.id.mTvSend:
                if (mSendClickListener != null) {
                    // A resend tap does not restart the countdown here; the listener's owner has
                    // to call showTime.
                    mSendClickListener.onClick();
                }
                break;
        }
    }

    public interface ClickListener {
        public void onClick(String content);
    }

    public interface SendClickListener {
        public void onClick();
    }
}
