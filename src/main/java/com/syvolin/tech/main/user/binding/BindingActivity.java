/*
 * Screen where the user enters a phone number and an SMS code to bind or log in, showing the
 * avatar and nickname passed in the launching intent. Tapping send-code requests a code by GET.
 * When the reply code is 200, a 60-second countdown keeps the button unclickable, and onDestroy
 * cancels it. Submit requires the agreement toggle, then posts phone, code and the intent's
 * unionid. On success the activity returns its own launching intent as RESULT_OK and finishes. The
 * presenter callbacks user_login and send_sms give a second route to the same outcomes.
 */
package com.syvolin.tech.main.user.binding;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.syvolin.tech.App;
import com.syvolin.tech.R;
import com.syvolin.tech.api.Api;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.entity.NewUserBeanEntity;
import com.syvolin.tech.entity.UserEntity;
import com.syvolin.tech.main.tab1.dialog.GetJFDialogFragment;
import com.syvolin.tech.main.tab3.mineapi.ChangePhoneNumberGetSmsApi;
import com.syvolin.tech.main.user.BindPhoneApi;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.web.MyWebViewActivity;
import com.syvolin.tech.widget.CircleImageView;

import io.reactivex.ObservableTransformer;

public class BindingActivity extends BaseActivity<BindingContract.View, BindingContract.Presenter>
        implements BindingContract.View, View.OnClickListener, OnHttpListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mEtCode)
    EditText mEtCode;
    @BindView(R.id.mTvSendCode)
    TextView mTvSendCode;
    @BindView(R.id.mIvHead)
    CircleImageView mIvHead;
    @BindView(R.id.mTvNickname)
    TextView mTvNickname;
    @BindView(R.id.mIvAgree)
    ImageView mIvAgree;

    /**
     * These defaults are replaced in initData by getStringExtra, which yields null for a missing
     * extra. A null is_bind then fails the "1" test, so the login branch runs instead of the
     * bind-only branch.
     */
    private String unionid = "";
    private String head = "";
    private String nickname = "";
    private String is_bind = "";
    /**
     * Flipped only by tapping mIvAgree; submit is refused while it is false.
     */
    private boolean isAgree = false;
    /**
     * Held in a field so onDestroy can stop the ticking after the activity is gone; only
     * SendMsgCode assigns it.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(true,0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("绑定手机号");
    }

    @Override
    public BindingContract.Presenter createPresenter() {
        return new BindingPresenter(mContext);
    }

    @Override
    public BindingContract.View createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // The presenter passes this transformer to the model, tying each request to this
        // activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_binding;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Name, avatar and ids come only from the launching intent; this screen never fetches them
        // itself.
        unionid = getIntent().getStringExtra("unionid");
        head = getIntent().getStringExtra("head");
        nickname = getIntent().getStringExtra("nickname");
        // 是否绑定
        is_bind = getIntent().getStringExtra("is_bind");
        // 加载头像和昵称
        GlideApp.with(mContext)
                .load(head)
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head)
                .into(mIvHead);
        mTvNickname.setText(nickname);
        // 获取积分
        if (getIntent().getStringExtra("score") != null && !getIntent().getStringExtra("score").equals("0")) {
            GetJFDialogFragment dialogFragment = new GetJFDialogFragment(this);
            Bundle args = new Bundle();
            args.putString("title","恭喜您获得积分福利");
            args.putString("num",getIntent().getStringExtra("score")+"分");
            dialogFragment.setArguments(args);
            dialogFragment.show(getSupportFragmentManager(),"jf");
        }
    }

    @Override
    public void getError(int flag) {
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard before every click, including taps that are then rejected.
        hideSoftKeyBoard();
        switch (v.getId()) {
            case R.id.mTvSubmit:
                // Without the agreement tick, submit shows a toast and sends nothing.
                if (!isAgree) {
                    ToastUtil.showShortToast("请先阅读隐私政策并且勾选");
                    return;
                }
                submit();
                break;
            case R.id.mTvProtocol:
                // Both agreement pages open the same H5 path under Api.HOST_H5 and differ only in
                // the id query value, 1 or 2.
                startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", Api.HOST_H5 + "/h5/about/info.html?id=1"));
                break;
            case R.id.mTvAgree:
                startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", Api.HOST_H5 + "/h5/about/info.html?id=2"));
                break;
            case R.id.mTvSendCode:
                // Only blank input is rejected after trimming; the number's format is not checked
                // here.
                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast("请输入手机号");
                    return;
                }
                SendMsgCode(phone);
                break;
            case R.id.mIvAgree:
                isAgree = !isAgree;
                mIvAgree.setImageResource(isAgree ? R.mipmap.icon_login_agree : R.mipmap.icon_login_un_agree);
                break;
        }
    }

    /**
     * Checks the phone first, then the code, so with both empty only the phone message shows. The
     * unionid from the intent is sent as the openid.
     */
    private void submit() {
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast("请输入验证码");
            return;
        }
        UserLogin(code, phone, unionid);
    }

    private void UserLogin(String smscode, String phone, String openid) {
        // Sends fixed values for the message code and wxcode along with the user's code, phone and
        // openid.
        PostRequest request = EasyHttp.post(this)
                .api(new BindPhoneApi()
                        .setSmscode(smscode)
                        .setMsgCode("SMS_2020062036")
                        .setPhone(phone)
                        .setWxcode("xyapp")
                        .setOpenId(openid));
        request.request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
            @Override
            public void onSucceed(HttpData<NewUserBeanEntity> result) {
                // Only code 200 counts as success. Any other code shows the server's message and
                // leaves the screen open.
                if (result.getCode() == 200) {
                    // When is_bind is "1", the call is treated as binding only and nothing local
                    // is stored. Otherwise the returned ids become the saved user, with accountId
                    // turned into a string.
                    if (TextUtils.equals(is_bind,"1")) {
                        ToastUtil.showShortToast("绑定成功");
                    } else {
                        UserEntity userEntity = new UserEntity();
                        userEntity.setApp_user_id(result.getData().getUserSystemId());
                        userEntity.setPhone(result.getData().getUserLoginAccount());
                        userEntity.setId(result.getData().getAccountId()+"");
                        App.saveAsPerson(userEntity);
                        // 保存token
                        PreferencesManager.getInstance().setToken(result.getData().getToken());
                        // 将token设置到请求头上
                        EasyConfig.getInstance().addHeader("Authorization", result.getData().getToken());
                        ToastUtil.showShortToast("登录成功");
                    }
                    // Returns the launching intent itself, so its original extras go back with the
                    // result, plus score when it is present and not "0".
                    Intent intent = getIntent();
                    if (result.getData().getScore()!=null && !result.getData().getScore().equals("0")){
                        intent.putExtra("score", result.getData().getScore()+"");
                    }
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    ToastUtil.showShortToast(result.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                // Leaves failure handling to HttpCallback's default.
                super.onFail(e);
            }
        });
    }

    /**
     * Called by the presenter after its own login request. A null user does nothing, so the screen
     * stays open. On success the result also carries referral_user_id.
     */
    @Override
    public void user_login(UserEntity userEntity) {
        if (userEntity != null) {
            if (TextUtils.equals(is_bind,"1")) {
                ToastUtil.showShortToast("绑定成功");
            } else {
                App.saveAsPerson(userEntity);
                ToastUtil.showShortToast("登录成功");
            }
            Intent intent = getIntent();
            intent.putExtra("referral_user_id", userEntity.getReferral_user_id());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Presenter-side counterpart of the SendMsgCode success path, with the same grey styling and
     * 60-second countdown at 1-second steps.
     */
    @Override
    public void send_sms() {
        ToastUtil.showShortToast("已发送验证码");
        //发送成功之后设置后台颜色，改变字体颜色和背景颜色
        mTvSendCode.setBackgroundResource(R.drawable.button_white_line_bg);
        mTvSendCode.setTextColor(getResources().getColor(R.color.c_AAA));
        //开始1分钟倒计时
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //显示剩余秒数
                mTvSendCode.setText((millisUntilFinished / 1000) + " s");
                //设置不可点击
                mTvSendCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                // Once the time is up, the button reads "send again", becomes clickable and gets
                // its original background and text colour back.
                mTvSendCode.setText("再次发送");
                mTvSendCode.setClickable(true);

                mTvSendCode.setBackgroundResource(R.drawable.button_text_line_bg);
                mTvSendCode.setTextColor(getResources().getColor(R.color.text_bg));
            }
        }.start();
    }

    /**
     * Requests a code for the phone with a fixed template code. Only a reply code of 200 changes
     * the button; any other code leaves it unchanged with no message.
     */
    private void SendMsgCode(String phone) {
        GetRequest request = EasyHttp.get(this)
                .api(new ChangePhoneNumberGetSmsApi("SMS_2020062036", phone));
        request.request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> result) {
                if (result.getCode() == 200) {
                    ToastUtil.showShortToast("已发送验证码");
                    //发送成功之后设置后台颜色，改变字体颜色和背景颜色
                    mTvSendCode.setBackgroundResource(R.drawable.button_white_line_bg);
                    mTvSendCode.setTextColor(getResources().getColor(R.color.c_AAA));
                    //开始1分钟倒计时
                    mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            //显示剩余秒数
                            mTvSendCode.setText((millisUntilFinished / 1000) + " s");
                            //设置不可点击
                            mTvSendCode.setClickable(false);
                        }

                        @Override
                        public void onFinish() {
                            mTvSendCode.setText("再次发送");
                            mTvSendCode.setClickable(true);

                            mTvSendCode.setBackgroundResource(R.drawable.button_text_line_bg);
                            mTvSendCode.setTextColor(getResources().getColor(R.color.text_bg));
                        }
                    }.start();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

}
