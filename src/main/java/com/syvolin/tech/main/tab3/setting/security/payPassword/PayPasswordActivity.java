/*
 * Runs the two-step screen for setting a payment password. initData requests the user record,
 * which fills in the stored ID card number and phone and shows the masked name and phone. Next
 * checks the typed ID number and requests an SMS; the first successful send opens a code dialog,
 * and a confirmed code swaps the identity panel for the password panel. Submit compares the two
 * entered codes, asks for confirmation, sends the password, and closes with a result code once the
 * server accepts it.
 */
package com.syvolin.tech.main.tab3.setting.security.payPassword;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.entity.UserEntity;
import com.syvolin.tech.main.tab1.dialog.CodeDialog;
import com.syvolin.tech.utils.StringUtils;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.widget.InfoDialog;
import com.syvolin.tech.widget.VerificationCodeView;

import io.reactivex.ObservableTransformer;

public class PayPasswordActivity extends BaseActivity<PayPasswordContract.View, PayPasswordContract.Presenter> implements PayPasswordContract.View, View.OnClickListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mLayPerson)
    LinearLayout mLayPerson;
    @BindView(R.id.mEtIdCardNo)
    EditText mEtIdCardNo;
    @BindView(R.id.mTvRealname)
    TextView mTvRealname;
    @BindView(R.id.mTvPhone)
    TextView mTvPhone;
    @BindView(R.id.mLayPassword)
    LinearLayout mLayPassword;
    @BindView(R.id.codeView1)
    VerificationCodeView codeView1;
    @BindView(R.id.codeView2)
    VerificationCodeView codeView2;
    /**
     * Filled in from user_get_data and reused for the ID check and for every SMS send.
     */
    private String idcard = "";
    private String phone = "";
    /**
     * "1" means the next successful send_sms creates and shows the code dialog. "2" means it only
     * restarts that dialog's timer through showTime.
     */
    private String status = "1";
    /**
     * Set only when the matching code view reports it is complete, so each field holds the last
     * completed entry, or stays empty until then.
     */
    private String password = "";
    private String rePassword = "";
    private CodeDialog codeDialog;

    @Override
    public PayPasswordContract.Presenter createPresenter() {
        return new PayPasswordPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("设置支付密码");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_pay_password;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        codeView1.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                password = content;
            }
        });
        codeView2.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                rePassword = content;
            }
        });
    }

    @Override
    public void initData() {
        mPresenter.user_get_data();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvNext:
                // The trimmed input must equal idcard exactly, case included, before any SMS is
                // requested.
                String realname = mEtIdCardNo.getText().toString().trim();
                if (!TextUtils.equals(idcard, realname)) {
                    ToastUtil.showLongToast("您输入的身份证号与实名验证时输入的不一致，请重新输入");
                    return;
                }
                // Type "1" is sent on every request from this screen; status alone decides what
                // the success callback does.
                mPresenter.send_sms(phone, "1");
                break;
            case R.id.mTvSubmit:
                // The empty check runs first, so when only one field is filled the user is asked
                // for the password instead of being told the entries differ.
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(rePassword)) {
                    ToastUtil.showShortToast("请输入支付密码");
                } else if (!TextUtils.equals(password, rePassword)) {
                    ToastUtil.showShortToast("两次输入的密码不一致 请重新输入");
                } else {
                    // The dialog shows the chosen password as text so the user can confirm it
                    // before it is sent.
                    InfoDialog dialog = new InfoDialog(mContext, "", "密码设置为：" + rePassword);
                    dialog.setCancelButtonText("取消");
                    dialog.setConfirmButtonText("确认");
                    dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Only the confirm button sends the password. Cancel just closes the
                            // dialog and leaves both entries unchanged.
                            mPresenter.user_update_trade_password(rePassword);
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void getError(int code) {

    }

    @Override
    public void user_get_data(UserEntity data) {
        if (data != null) {
            idcard = data.getId_card_no();
            phone = data.getPhone();
            // Hides the first character: "ABC" shows as "*BC". Names that are empty or one
            // character long are shown as they are.
            if (!TextUtils.isEmpty(data.getRealname()) && data.getRealname().length() > 1) {
                mTvRealname.setText("*" + data.getRealname().substring(1, data.getRealname().length()));
            } else {
                mTvRealname.setText("" + data.getRealname());
            }
            // The displayed text comes from StringUtils.changPhoneNumber, while the raw value
            // stays in phone for later sends.
            mTvPhone.setText(StringUtils.changPhoneNumber(phone));
        }
    }

    @Override
    public void user_confrim_code() {
        ToastUtil.showShortToast("验证成功");
        // codeDialog is set here because a code check can only start from the listener that
        // send_sms attaches to it.
        codeDialog.dismiss();
        mLayPassword.setVisibility(View.VISIBLE);
        mLayPerson.setVisibility(View.GONE);
    }

    @Override
    public void send_sms() {
        // The first successful send builds the dialog. Its resend button switches status to "2"
        // before sending again, so later successes only call showTime on that same dialog.
        if (status.equals("1")) {
            codeDialog = new CodeDialog(mContext, phone);
            codeDialog.setSendClickListener(new CodeDialog.SendClickListener() {
                @Override
                public void onClick() {
                    status = "2";
                    mPresenter.send_sms(phone, "1");
                }
            });
            codeDialog.setClickListener(new CodeDialog.ClickListener() {
                @Override
                public void onClick(String code) {
                    mPresenter.user_confrim_code(code);
                }
            });
            codeDialog.setCancelable(false);
            // Neither the back key nor a tap outside closes the dialog.
            codeDialog.setCanceledOnTouchOutside(false);
            codeDialog.show();
        } else if (status.equals("2")) {
            codeDialog.showTime();
        }
    }

    @Override
    public void user_update_trade_password() {
        // The calling screen receives 0x0402 as the result code before this screen closes.
        setResult(0x0402);
        finish();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands out the base activity's bindToLifecycle transformer, so each request is tied to
        // this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public PayPasswordContract.View createView() {
        return this;
    }
}
