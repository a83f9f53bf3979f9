/*
 * Changes the account phone number in two stages, with the status field tracking progress. Tapping
 * mTvChangePhone texts a code to the current number; on success, GetSms opens a CodeDialog, and
 * ValiDataSms checks the code the user enters. After the check passes, status becomes "3" and the
 * edit layout replaces the change layout. Codes for the new number then start a 60-second
 * countdown on the send button, and submitting calls UpdatePhone, which stores the new number. The
 * presenter callbacks send_sms, user_confrim_code and user_update_phone repeat the same state
 * changes. Back navigation always asks for confirmation first.
 */
package com.syvolin.tech.main.tab3.setting.security.changePhone;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.main.tab1.dialog.ChangePhoneSuccessDialog;
import com.syvolin.tech.main.tab1.dialog.CodeDialog;
import com.syvolin.tech.main.tab3.mineapi.ChangePhoneNumberGetSmsApi;
import com.syvolin.tech.main.tab3.mineapi.UpdatePhoneApi;
import com.syvolin.tech.main.tab3.mineapi.ValidateCodeApi;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.StringUtils;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

/**
 * 修改手机号
 */
public class ChangePhoneActivity extends BaseActivity<ChangePhoneContract.View, ChangePhoneContract.Presenter> implements ChangePhoneContract.View, View.OnClickListener, OnHttpListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvPhone)
    TextView mTvPhone;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mTvSendCode)
    TextView mTvSendCode;
    @BindView(R.id.mEtCode)
    EditText mEtCode;
    @BindView(R.id.mLayChange)
    LinearLayout mLayChange;
    @BindView(R.id.mLayEdit)
    LinearLayout mLayEdit;

    /**
     * Created only while status is "1", then reused by the resend and verify callbacks and
     * dismissed after the code is verified.
     */
    private CodeDialog codeDialog;
    private CountDownTimer timer;
    /**
     * Values: "1" before the old phone has been sent a code, "2" after a resend from the dialog,
     * "3" once the old phone has been verified.
     */
    private String status = "1";
    private String phone = "";
    /**
     * Read from preferences when the activity object is built, so it holds the number saved before
     * this screen opened.
     */
    private String old_phone = PreferencesManager.getInstance().getUserPhone();

    @Override
    public ChangePhoneContract.Presenter createPresenter() {
        // Presenter used by the send_sms, user_confrim_code and user_update_phone callbacks below.
        return new ChangePhonePresenter(mContext);
    }

    @Override
    public ChangePhoneContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_change_phone;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back arrow asks for confirmation, just like the hardware back key in
                // onKeyDown.
                showHintDialog();
            }
        });
        mTvTitle.setText("修改手机号");
    }

    @Override
    public void initViews() {
        // The current number is shown as formatted by StringUtils.changPhoneNumber.
        mTvPhone.setText(StringUtils.changPhoneNumber(old_phone));

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvSendCode:
                // The new number is only checked for emptiness; any non-empty text is sent to
                // GetSms.
                phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast("请输入手机号");
                    return;
                }

                GetSms(phone);
                break;

            case R.id.mTvChangePhone:
                // Starts the first stage: a code is sent to the stored old number, with no input
                // needed.
                GetSms(old_phone);
                break;

            case R.id.mTvSubmit:
                // Reads the number again at submit time, so a number edited after the code was
                // sent is the one submitted.
                phone = mEtPhone.getText().toString().trim();
                String code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShortToast("请输入验证码");
                    return;
                }
                UpdatePhone(phone, code);
                break;

        }
    }

    /**
     * Sends an SMS code to the given number. The reply is handled by status: "1" opens the
     * old-phone CodeDialog, "2" restarts the dialog's timer, and any other value starts the
     * send-button countdown for the new number. A non-200 reply shows the server message.
     */
    private void GetSms(String phone) {
        EasyHttp.get(this)
                .api(new ChangePhoneNumberGetSmsApi("SMS_2020062033", phone))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (data.getCode() == 200) {
                            if (status.equals("1")) {
                                codeDialog = new CodeDialog(mContext, old_phone);
                                // Resending from the dialog moves status to "2", so the next
                                // success only restarts the dialog timer instead of opening a
                                // second dialog.
                                codeDialog.setSendClickListener(new CodeDialog.SendClickListener() {
                                    @Override
                                    public void onClick() {
                                        status = "2";
                                        GetSms(old_phone);
                                    }
                                });
                                codeDialog.setClickListener(new CodeDialog.ClickListener() {
                                    @Override
                                    public void onClick(String text) {
                                        // The entered code is always checked against the old
                                        // number, not the number passed to GetSms.
                                        ValiDataSms(old_phone, text);
                                    }
                                });
                                // The dialog cannot be dismissed by back or an outside tap, so
                                // leaving it requires a verified code.
                                codeDialog.setCancelable(false);
                                codeDialog.setCanceledOnTouchOutside(false);
                                codeDialog.show();
                            } else {
                                if (status.equals("2")) {
                                    codeDialog.showTime();
                                } else {
                                    mTvSendCode.setBackgroundResource(R.drawable.button_white_line_bg);
                                    mTvSendCode.setTextColor(getResources().getColor(R.color.c_AAA));
                                    // 60 000 ms with 1 000 ms ticks; integer division shows whole
                                    // seconds, so 42 500 ms left displays "42 s".
                                    timer = new CountDownTimer(60 * 1000, 1000) {

                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            mTvSendCode.setText(millisUntilFinished / 1000 + " s");
                                            // The button stays unclickable during the countdown,
                                            // which blocks repeat sends until onFinish.
                                            mTvSendCode.setClickable(false);
                                        }

                                        @Override
                                        public void onFinish() {
                                            // After the countdown ends, the button is re-enabled
                                            // and its original style restored.
                                            mTvSendCode.setText("再次发送");
                                            mTvSendCode.setClickable(true);
                                            mTvSendCode.setBackgroundResource(R.drawable.button_text_line_bg);
                                            mTvSendCode.setTextColor(getResources().getColor(R.color.text_bg));

                                        }
                                    };
                                    timer.start();
                                }
                            }
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failures only reach the parent callback; no toast is shown here.
                        super.onFail(e);
                    }
                })
        ;
    }

    /**
     * Posts the code with the same constant as GetSms and the given number. Any reply other than
     * 200 leaves the dialog open and status unchanged.
     */
    private void ValiDataSms(String phone, final String code) {
        EasyHttp.post(this)
                .api(new ValidateCodeApi()
                        .setMsgCode("SMS_2020062033")
                        .setPhone(phone)
                        .setMsg(code))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (data.getCode() == 200) {
                            ToastUtil.showShortToast("验证成功");
                            // Moving to "3" makes later GetSms successes drive the countdown on
                            // mTvSendCode instead of the dialog.
                            status = "3";
                            codeDialog.dismiss();
                            mLayEdit.setVisibility(View.VISIBLE);
                            mLayChange.setVisibility(View.GONE);
                            // The new-number field becomes editable only after the old number is
                            // verified.
                            mEtPhone.setFocusable(true);
                            mEtPhone.setFocusableInTouchMode(true);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    private void UpdatePhone(final String phone, String code) {
        // PUT carries the old number, the new number and the code; the code was sent to the new
        // number through mTvSendCode.
        EasyHttp.put(this).api(new UpdatePhoneApi().setOldPhone(old_phone).setPhone(phone).setSmsCode(code))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (data.getCode() == 200) {
                            // The new number is saved locally only after the server accepts it,
                            // before the success dialog appears.
                            PreferencesManager.getInstance().setUserPhone(phone);
                            ChangePhoneSuccessDialog dialog = new ChangePhoneSuccessDialog(mContext, phone);
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setClickListener(new ChangePhoneSuccessDialog.ClickListener() {
                                @Override
                                public void onClick(String text) {
                                    // Reports result code 1026 to the caller, then closes the
                                    // screen.
                                    setResult(1026);
                                    finish();
                                }
                            });
                            dialog.show();
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showHintDialog();
            // Returning true consumes the back key, so the activity stays open until the dialog is
            // confirmed.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showHintDialog() {
        // Cancel only dismisses the dialog; confirm dismisses it and finishes the activity.
        InfoDialog dialog = new InfoDialog(mContext, "", "操作尚未完成,确认关闭该界面吗？");
        dialog.setCancelButtonText("取消");
        dialog.setConfirmButtonText("确认");
        dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Presenter-side counterpart of ValiDataSms's success branch, with the same status and layout
     * changes.
     */
    @Override
    public void user_confrim_code() {
        ToastUtil.showShortToast("验证成功");
        status = "3";
        codeDialog.dismiss();
        mLayEdit.setVisibility(View.VISIBLE);
        mLayChange.setVisibility(View.GONE);
        mEtPhone.setFocusable(true);
        mEtPhone.setFocusableInTouchMode(true);
    }

    @Override
    public void send_sms() {
        // Presenter-side counterpart of GetSms's success branch, with the same status branches.
        if (status.equals("1")) {
            codeDialog = new CodeDialog(mContext, old_phone);
            codeDialog.setSendClickListener(new CodeDialog.SendClickListener() {
                @Override
                public void onClick() {
                    status = "2";
                    // Passes "2" together with the old number when the presenter resends from the
                    // dialog.
                    mPresenter.send_sms(old_phone, "2");
                }
            });
            codeDialog.setClickListener(new CodeDialog.ClickListener() {
                @Override
                public void onClick(String text) {
                    mPresenter.user_confrim_code(text);
                }
            });
            codeDialog.setCancelable(false);
            codeDialog.setCanceledOnTouchOutside(false);
            codeDialog.show();
        } else {
            if (status.equals("2")) {
                codeDialog.showTime();
            } else {
                mTvSendCode.setBackgroundResource(R.drawable.button_white_line_bg);
                mTvSendCode.setTextColor(getResources().getColor(R.color.c_AAA));
                // This timer is kept in a local variable; onDestroy cancels only the one stored in
                // the timer field.
                CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        mTvSendCode.setText(millisUntilFinished / 1000 + " s");
                        mTvSendCode.setClickable(false);
                    }

                    @Override
                    public void onFinish() {
                        mTvSendCode.setText("再次发送");
                        mTvSendCode.setClickable(true);
                        mTvSendCode.setBackgroundResource(R.drawable.button_text_line_bg);
                        mTvSendCode.setTextColor(getResources().getColor(R.color.text_bg));

                    }
                };
                timer.start();
            }
        }
    }

    @Override
    public void user_update_phone() {
        // Uses the phone field last set by a send or submit tap.
        PreferencesManager.getInstance().setUserPhone(phone);
        ChangePhoneSuccessDialog dialog = new ChangePhoneSuccessDialog(mContext, phone);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setClickListener(new ChangePhoneSuccessDialog.ClickListener() {
            @Override
            public void onClick(String text) {
                setResult(1026);
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Gives the presenter the activity's lifecycle transformer so its observables follow this
        // screen's lifecycle.
        return bindToLifecycle();
    }

    /**
     * Presenter error codes are not acted on here.
     */
    @Override
    public void getError(int errorCode) {

    }

    /**
     * Each EasyHttp request handles its outcome in its own callback, so these listener methods
     * stay empty.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    @Override
    protected void onDestroy() {
        // Stops the field timer before the activity is destroyed, so its ticks no longer update
        // mTvSendCode.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
