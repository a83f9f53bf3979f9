/*
 * Second step of adding a bank card: it shows the card chosen on the first screen, collects a
 * phone number, SMS code and opening branch name, and submits the card. Card details arrive as
 * intent extras read in initData. The SMS request goes through the contract presenter, whose
 * send_sms callback starts a 60-second resend countdown. Submission posts AddBankApi directly from
 * InitBankCard. Result code 1026, which makes the first screen close as well, is set after a
 * successful submit, in the bank_create_data callback and after a confirmed close.
 */
package com.syvolin.tech.main.tab3.bank.addBnak;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.syvolin.tech.R;
import com.syvolin.tech.api.Api;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.main.tab3.mineapi.AddBankApi;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.web.MyWebViewActivity;
import com.syvolin.tech.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

/**
 * 添加银行卡2
 */
public class AddBankTwoActivity extends BaseActivity<AddBankTwoContract.View, AddBankTwoContract.Presenter>
        implements AddBankTwoContract.View, View.OnClickListener, OnHttpListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvCard_type)
    TextView mTvCard_type;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mEtCode)
    EditText mEtCode;
    @BindView(R.id.mEtOpenBankName)
    EditText mEtOpenBankName;
    @BindView(R.id.mTvSendCode)
    TextView mTvSendCode;
    @BindView(R.id.mIvAgree)
    ImageView mIvAgree;

    /**
     * The card fields below are filled from the first screen's extras in initData; phone is
     * re-read from its field on each send or submit.
     */
    private String phone = "";//手机号
    private String bank_card = "";//银行卡号
    private String code = "";//银行编码
    private String bank_name = "";//银行名称
    private String card_type = "";//卡类型
    private String realname = "";//真实姓名
    /**
     * Submit is refused until the user toggles this on through the mIvAgree image.
     */
    private boolean isAgree = false;//是否同意协议
    /**
     * Kept so onDestroy can cancel a running countdown.
     */
    private CountDownTimer timer;//验证码倒计时

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_add_bank_two;
    }

    /**
     * Built with mContext; createView returns this activity, so the presenter's view callbacks
     * arrive in send_sms and bank_create_data here.
     */
    @Override
    public AddBankTwoContract.Presenter createPresenter() {
        return new AddBankTwoPresenter(mContext);
    }

    @Override
    public AddBankTwoContract.View createView() {
        return this;
    }

    @Override
    public void onSucceed(Object data) {

    }

    /**
     * Reached when InitBankCard's callback calls super.onFail, because this activity is the
     * listener given to that HttpCallback.
     */
    @Override
    public void onFail(Exception e) {
        ToastUtil.showShortToast("添加银行卡失败");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("添加银行卡");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Each extra is sent by AddBankActivity after a successful card lookup.
        bank_card = getIntent().getStringExtra("bank_card");
        code = getIntent().getStringExtra("code");
        bank_name = getIntent().getStringExtra("bank_name");
        card_type = getIntent().getStringExtra("card_type");
        realname = getIntent().getStringExtra("realname");

        // Needs a non-null bank_card of at least four characters, or substring throws. For
        // example, card "1234567812345678" shows its last four digits, "5678", right after the
        // card type.
        mTvCard_type.setText("卡类型：" + bank_name + "·" + card_type + bank_card.substring(bank_card.length() - 4, bank_card.length()));
    }


    @Override
    public void send_sms() {
        ToastUtil.showShortToast("已发送验证码");
        mTvSendCode.setBackgroundResource(R.drawable.button_white_line_bg);
        mTvSendCode.setTextColor(getResources().getColor(R.color.c_AAA));
        // 60,000 ms in total with a tick every 1,000 ms, so the button counts down about sixty
        // times before onFinish.
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, e.g. 59,400 ms left is shown as "59 s".
                mTvSendCode.setText(millisUntilFinished / 1000 + " s");
                mTvSendCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                //倒计时完成
                mTvSendCode.setText("再次发送");
                // Makes the button clickable again and restores its normal background and text
                // color for a resend.
                mTvSendCode.setClickable(true);
                mTvSendCode.setBackgroundResource(R.drawable.button_text_line_bg);
                mTvSendCode.setTextColor(getResources().getColor(R.color.text_bg));
            }
        };
        timer.start();
    }

    @Override
    public void bank_create_data() {
        // Result 1026 tells AddBankActivity to finish too, so both screens close after the card is
        // added.
        setResult(1026);
        finish();
    }

    @Override
    public void getError(int errorCode) {

    }

    /**
     * Hands the presenter the base activity's bindToLifecycle transformer through the contract
     * interface.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls from touching this activity's views
        // after it is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvSendCode:
                // Only emptiness is checked; the phone's format is left to the server.
                phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast("请输入手机号");
                    return;
                }
                mPresenter.send_sms(phone, "1");
                break;
            case R.id.mTvNoAdd:
                // Asks before leaving; cancel only dismisses the dialog and keeps the form.
                InfoDialog dialog = new InfoDialog(mContext, "", "确认关闭吗？");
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
                        // Confirming also returns 1026, so AddBankActivity closes and the user
                        // leaves both steps.
                        setResult(1026);
                        finish();
                    }
                });
                dialog.show();
                break;
            case R.id.mTvSubmit:
                // The agreement check comes first, so an unticked box blocks submit even when
                // every field is filled.
                if (!isAgree) {
                    ToastUtil.showShortToast("请先阅读隐私政策并且勾选");
                    return;
                }
                phone = mEtPhone.getText().toString().trim();
                // This local holds the SMS code and hides the field named code, which holds the
                // bank code from the extras.
                String code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShortToast("请输入验证码");
                    return;
                }
                // The branch name is not checked and may be sent empty; card number and bank name
                // come from the first screen, not from any input here.
                InitBankCard(bank_card, bank_name, mEtOpenBankName.getText().toString().trim(), phone, code);
                break;
            case R.id.mTvAgree:
                // Both links open MyWebViewActivity on the same HTML page under Api.HOST_H5,
                // differing only in the id query value.
                startActivity(new Intent(mContext, MyWebViewActivity.class)
                        .putExtra("url", Api.HOST_H5 + "/h5/about/info.html?id=2"));
                break;
            case R.id.mTvProtocol:
                startActivity(new Intent(mContext, MyWebViewActivity.class)
                        .putExtra("url", Api.HOST_H5 + "/h5/about/info.html?id=1"));
                break;
            case R.id.mIvAgree:
                // Flips the flag and swaps the image so the shown state always matches isAgree.
                isAgree = !isAgree;
                mIvAgree.setImageResource(isAgree ? R.mipmap.icon_login_agree : R.mipmap.icon_login_un_agree);
                break;
        }
    }

    /**
     * Posts the card with the stored user id from PreferencesManager; success is the same 1026
     * result and finish as bank_create_data.
     */
    private void InitBankCard(String bankCard, String bankName, String openBankName, String phone, String smsCode) {

        EasyHttp.post(this)
                .api(new AddBankApi()
                        .setBankCard(bankCard)
                        .setBankName(bankName)
                        .setOpenBankName(openBankName)
                        .setPhone(phone)
                        .setSmsCode(smsCode)
                        .setUserSystemId(PreferencesManager.getInstance()
                                .getAppUserId()))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Only code 200 counts as added; any other code leaves the form open and
                        // shows the server's message.
                        if (data.getCode() == 200) {
                            setResult(1026);
                            finish();
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        // Forwards to this activity's onFail, which shows the "add bank card
                        // failed" toast.
                        super.onFail(e);
                    }
                });

    }
}
