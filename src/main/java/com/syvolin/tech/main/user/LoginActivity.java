/*
 * Runs the login screen, which offers password login, SMS-code login and WeChat OAuth login, and
 * sends the user on once the server accepts them. The tags on the two tab labels record the active
 * mode ("1" active, "0" inactive), and the click handler reads them to choose between code and
 * password submission. A successful EasyHttp login stores a UserEntity through App.saveAsPerson,
 * saves the token in PreferencesManager and adds it as the Authorization header in EasyConfig,
 * then opens MainActivity or a follow-up screen. WeChat login runs doOauth, then authListener,
 * then getPlatformInfo, then LoginWx. An account without a bound phone goes to BindingActivity
 * under request code 1002, and onActivityResult handles the reply. The LoginContract.View
 * callbacks and login_pwd form a second, RxJava-based path that reports through the same screen.
 */
package com.syvolin.tech.main.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syvolin.tech.App;
import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.api.Api;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.base.ProgressObserver;
import com.syvolin.tech.entity.NewUserBeanEntity;
import com.syvolin.tech.entity.UserEntity;
import com.syvolin.tech.main.tab3.mineapi.ChangePhoneNumberGetSmsApi;
import com.syvolin.tech.main.user.binding.BindingActivity;
import com.syvolin.tech.main.user.inviteCode.InviteCodeActivity;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.web.MyWebViewActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as its own MVP view: createView returns this, so the presenter built in createPresenter
 * calls user_login, send_sms and user_login_weixin on this activity. The inline EasyHttp requests
 * report through their own HttpCallback objects rather than through this class's OnHttpListener
 * methods.
 */
public class LoginActivity extends BaseActivity<LoginContract.View, LoginContract.Presenter> implements LoginContract.View, View.OnClickListener, OnHttpListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll_CodeLogin)
    LinearLayout mLLCodeLogin;
    @BindView(R.id.tv_codelogin)
    TextView mTvCodeLogin;
    @BindView(R.id.codeline)
    View mCodeLine;
    @BindView(R.id.ll_PwdLogin)
    LinearLayout mLLPwdLogin;
    @BindView(R.id.tv_pwdlogin)
    TextView mTvPwdLogin;
    @BindView(R.id.pwdline)
    View mPwdLine;
    @BindView(R.id.ll_code)
    LinearLayout mLLCode;
    @BindView(R.id.ll_pwd)
    LinearLayout mLLPwd;
    @BindView(R.id.mTvRegister)
    TextView mTvRegister;    //注册
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mEtCode)
    EditText mEtCode;
    @BindView(R.id.mTvSendCode)
    TextView mTvSendCode;
    @BindView(R.id.mEtPwd)
    EditText mEtPwd;
    @BindView(R.id.img_clear)
    ImageView mImgClear;
    @BindView(R.id.img_s_1)
    ImageView img_s_1;
    @BindView(R.id.mIvAgree)
    ImageView mIvAgree;
    /**
     * Agreement checkbox state. It starts false, so WeChat, code and password login are all
     * refused until mIvAgree has been tapped an odd number of times.
     */
    private boolean isAgree = false;
    /**
     * Holds only the timer created in SendMsgCode, so that onDestroy can cancel it; send_sms
     * builds its own local timer instead.
     */
    private CountDownTimer countDownTimer;


    /**
     * Overwritten from the trimmed phone field on every send-code or login click, so it always
     * reflects the most recent attempt.
     */
    private String phone = "";
    /**
     * unionid, nickname and head are filled by the platform-info callback and later forwarded as
     * extras to BindingActivity, which lets the binding screen create the account with the WeChat
     * profile.
     */
    private String unionid = "";
    private String nickname = "";
    private String head = "";
    @BindView(R.id.mTvSubmit)
    TextView mTvSubmit;
    @BindView(R.id.mTvUnPwd)
    TextView mTvUnPwd;
    /**
     * First stage of WeChat login: doOauthVerify reports here. On success it asks the same
     * platform for the user profile, and that second listener calls LoginWx. The outer onStart and
     * the inner onError and onCancel do nothing.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {

            //授权成功回调
            UMShareAPI.get(mContext).getPlatformInfo(LoginActivity.this, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }


                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                    Log.e("unionid", String.valueOf(map.get("unionid")));
                    unionid = map.get("openid");
                    nickname = map.get("name");
                    head = map.get("iconurl");
                    // The openid entry serves both as the stored unionid and as the key sent to
                    // the server lookup.
                    String openid = map.get("openid");
                    LoginWx(openid);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }

                //用 openid 去服务器登录，未绑定手机号时跳转绑定页面
                private void LoginWx(String openId) {
                    EasyHttp.get(LoginActivity.this)
                            .api(new SelectOpenIdApi().setOpenId(openId))
                            .request(new HttpCallback<HttpData<NewUserBeanEntity>>(LoginActivity.this) {
                                @Override
                                public void onSucceed(HttpData<NewUserBeanEntity> data) {
                                    // Code 200 means the openid belongs to an account with a bound
                                    // phone. The session is stored (user, token, Authorization
                                    // header) before MainActivity starts, so the next screen's
                                    // requests already carry the token.
                                    if (data.getCode() == 200) {
                                        ToastUtil.showShortToast("登录成功");
                                        UserEntity userEntity = new UserEntity();
                                        userEntity.setApp_user_id(data.getData().getUserSystemId());
                                        userEntity.setPhone(data.getData().getUserLoginAccount());
                                        userEntity.setId(data.getData().getAccountId() + "");
                                        App.saveAsPerson(userEntity);
                                        PreferencesManager.getInstance().setToken(data.getData().getToken());
                                        EasyConfig.getInstance().addHeader("Authorization", data.getData().getToken());
                                        // The score extra is normalised: a null score or "0" both
                                        // become "0", and any other value passes through as text,
                                        // for example "15" stays "15".
                                        if(data.getData().getScore()==null||data.getData().getScore().equals("0")){
                                            startActivity(new Intent(LoginActivity.this, MainActivity.class).putExtra("score", "0"));
                                        }else{
                                            startActivity(new Intent(LoginActivity.this, MainActivity.class).putExtra("score", data.getData().getScore() + ""));
                                        }
                                        finish();
                                    }else if(data.getCode() == 201){
                                        ToastUtil.showShortToast("请先绑定手机号");
                                        // In the 201 branch the payload itself may be null, so
                                        // getData() is checked before the score is read. The score
                                        // is normalised to "0" as in the 200 branch.
                                        if(data.getData()==null||data.getData().getScore()==null||data.getData().getScore().equals("0")){
                                            // Request code 1002 links this launch to
                                            // onActivityResult, which finishes login once binding
                                            // returns RESULT_OK.
                                            startActivityForResult(new Intent(mContext, BindingActivity.class).putExtra("unionid", unionid).putExtra("head", head).putExtra("nickname", nickname).putExtra("score","0"), 1002);
                                        }else{
                                            startActivityForResult(new Intent(mContext, BindingActivity.class).putExtra("unionid", unionid).putExtra("head", head).putExtra("nickname", nickname).putExtra("score",data.getData().getScore()+""), 1002);
                                        }
                                    } else {
                                        ToastUtil.showShortToast(data.getMessage());
                                    }
                                }

                                @Override
                                public void onFail(Exception e) {
                                    // Defers to HttpCallback's own failure handling. No local
                                    // state is changed, so the user can simply retry.
                                    super.onFail(e);
                                }
                            });
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Every OAuth error, whatever its cause, shows the same "app not installed" toast.
            ToastUtil.showShortToast("您的手机没有安装该应用");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtil.showShortToast("您取消了授权");
        }
    };

    @Override
    public LoginContract.View createView() {
        return this;
    }

    @Override
    public LoginContract.Presenter createPresenter() {
        // The presenter receives mContext; the view side is supplied separately through
        // createView.
        return new LoginPresenter(mContext);
    }

    @Override
    public void getError(int code) {

    }

    @Override
    public void initData() {


    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Marks the toolbar as the title bar so that it is laid out below the status bar, with
        // light (non-dark) status bar text.
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    @Override
    public void initViews() {
        // Puts the screen into password mode at start-up, mirroring the ll_PwdLogin branch of
        // onClick. The visibility of mTvSubmit is left to the layout here.
        mTvCodeLogin.setTextColor(Color.parseColor("#3C3C3C"));
        mTvCodeLogin.setTypeface(Typeface.defaultFromStyle(0));
        mCodeLine.setVisibility(View.INVISIBLE);
        mLLCode.setVisibility(View.GONE);
        mTvRegister.setVisibility(View.GONE);
        mTvPwdLogin.setTextColor(Color.parseColor("#FF7A15"));
        mTvPwdLogin.setTypeface(Typeface.defaultFromStyle(1));
        mPwdLine.setVisibility(View.VISIBLE);
        mLLPwd.setVisibility(View.VISIBLE);
        // These tags are the only record of the current mode. mTvPwdLogin "1" means password mode,
        // and every mode switch sets the two tags opposite to each other.
        mTvCodeLogin.setTag("0");
        mTvPwdLogin.setTag("1");
    }

    @Override
    public void initListeners() {
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Phone watcher. With a non-empty phone it can only switch a button to its active
                // look: code mode needs a code longer than 3 characters (for example "1234") to
                // activate mTvRegister, and password mode needs a password longer than 5
                // characters to activate mTvSubmit. Clearing the phone greys out both buttons.
                if (s.toString().length() > 0) {
                    if (mTvPwdLogin.getTag().equals("0")) {
                        if (mEtCode.getText().toString().length() > 3) {
                            mTvRegister.setBackgroundResource(R.drawable.button_click);
                        }
                    } else {
                        if (mEtPwd.getText().toString().length() > 5) {
                            mTvSubmit.setBackgroundResource(R.drawable.button_click);
                        }
                    }
                } else {
                    mTvSubmit.setBackgroundResource(R.drawable.button_unclick);
                    mTvRegister.setBackgroundResource(R.drawable.button_unclick);
                }
            }
        });

        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Looks only at password length, not at the phone: "abc123" (6 characters)
                // activates mTvSubmit, while "abc12" leaves it inactive.
                if (s.toString().length() > 5) {
                    mTvSubmit.setBackgroundResource(R.drawable.button_click);
                } else {
                    mTvSubmit.setBackgroundResource(R.drawable.button_unclick);
                }
            }
        });

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty code activates mTvRegister at once. The phone watcher, by
                // contrast, asks for more than 3 characters.
                if (s.toString().length() > 0) {
                    mTvRegister.setBackgroundResource(R.drawable.button_click);
                } else {
                    mTvRegister.setBackgroundResource(R.drawable.button_unclick);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Runs for every click, including taps on the mode tabs, so the keyboard closes before any
        // view change or request.
        hideSoftKeyBoard();
        switch (view.getId()) {
            // Switches to code mode: the code tab is highlighted, the code input and mTvRegister
            // (the code-login button) are shown, the password input and mTvSubmit are hidden, and
            // the tags are flipped.
            case R.id.ll_CodeLogin:

                mTvCodeLogin.setTextColor(Color.parseColor("#FF7A15"));
                mTvCodeLogin.setTypeface(Typeface.defaultFromStyle(1));
                mCodeLine.setVisibility(View.VISIBLE);
                mLLCode.setVisibility(View.VISIBLE);
                mTvPwdLogin.setTextColor(Color.parseColor("#3C3C3C"));
                mTvPwdLogin.setTypeface(Typeface.defaultFromStyle(0));
                mPwdLine.setVisibility(View.INVISIBLE);
                mLLPwd.setVisibility(View.GONE);
                mTvRegister.setVisibility(View.VISIBLE);
                mTvSubmit.setVisibility(View.GONE);
                mTvCodeLogin.setTag("1");
                mTvPwdLogin.setTag("0");
                break;
            // Switches back to password mode. This is the exact inverse of the code-mode branch,
            // and it also makes mTvSubmit visible again.
            case R.id.ll_PwdLogin:

                mTvCodeLogin.setTextColor(Color.parseColor("#3C3C3C"));
                mTvCodeLogin.setTypeface(Typeface.defaultFromStyle(0));
                mCodeLine.setVisibility(View.INVISIBLE);
                mLLCode.setVisibility(View.GONE);
                mTvRegister.setVisibility(View.GONE);
                mTvSubmit.setVisibility(View.VISIBLE);
                mTvPwdLogin.setTextColor(Color.parseColor("#FF7A15"));
                mTvPwdLogin.setTypeface(Typeface.defaultFromStyle(1));
                mPwdLine.setVisibility(View.VISIBLE);
                mLLPwd.setVisibility(View.VISIBLE);
                mTvCodeLogin.setTag("0");
                mTvPwdLogin.setTag("1");
                break;
            case R.id.img_clear:
                mEtPhone.setText("");
                break;
            case R.id.img_s_1:
                // PasswordTransformationMethod.getInstance returns a shared singleton, so the
                // identity comparison tells whether the field is currently masked. Each tap swaps
                // both the icon and the masking.
                if (mEtPwd.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    img_s_1.setImageResource(R.mipmap.pwd_s);
                    mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    img_s_1.setImageResource(R.mipmap.pwd_h);
                    mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.mTvProtocol://服务协议
                // Both agreement links open the same web view activity, with a page id appended to
                // the H5 host.
                startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", Api.HOST_H5 + "/h5/about/info.html?id=1"));

                break;
            case R.id.mTvAgree://隐私政策协议
                startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", Api.HOST_H5 + "/h5/about/info.html?id=2"));
                break;
            case R.id.mIvAgree://是否同意协议
                // Only toggles the state and its icon. The flag is checked later, at the moment a
                // login is started.
                isAgree = !isAgree;
                mIvAgree.setImageResource(isAgree ? R.mipmap.icon_login_agree : R.mipmap.icon_login_un_agree);
                break;
            case R.id.mIvWeChat://微信登录

                // The agreement is checked before OAuth starts, so no platform authorization opens
                // without it.
                if (!isAgree) {
                    ToastUtil.showShortToast("请先阅读隐私政策并且勾选");
                    return;
                }
                doOauth(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.mTvSendCode://发送验证码
                // Only emptiness is checked before the code request is sent; the countdown starts
                // only after the server replies with 200.
                phone = mEtPhone.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast("请输入手机号");
                    return;
                }

                SendMsgCode(phone);
                break;
            // The code-login button submits only while the password tab's tag is "0" (code mode).
            // In password mode it passes the checks and then does nothing.
            case R.id.mTvRegister://验证码登录
                phone = mEtPhone.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast("请输入手机号");
                    return;
                }
                if (!isAgree) {
                    ToastUtil.showShortToast("请先阅读隐私政策并且勾选");
                    return;
                }
                if (mTvPwdLogin.getTag().equals("0")) {
                    String code = mEtCode.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.showShortToast("请输入验证码");
                        return;
                    }
                    // Clears any typed password so that the code login sends an empty password
                    // alongside the code.
                    mEtPwd.setText("");
                    UserLogin(code, "", phone);
                }
                break;
            case R.id.mTvUnPwd://忘记密码
                // Passes the raw, untrimmed phone text and type "0" to the password-reset screen.
                startActivity(new Intent(this, UnPwdActivity.class).putExtra("phone", mEtPhone.getText().toString()).putExtra("type", "0"));
                break;
            // The submit button handles both modes. Because the two tags are always opposite,
            // exactly one inner branch runs: code mode when the password tag is "0", password mode
            // when the code tag is "0".
            case R.id.mTvSubmit://登录
                phone = mEtPhone.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast("请输入手机号");
                    return;
                }
                if (!isAgree) {
                    ToastUtil.showShortToast("请先阅读隐私政策并且勾选");
                    return;
                }
                if (mTvPwdLogin.getTag().equals("0")) {
                    String code = mEtCode.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.showShortToast("请输入验证码");
                        return;
                    }

                    UserLogin(code, "", phone);
                } else if (mTvCodeLogin.getTag().equals("0")) {
                    // The password is tested for emptiness before trimming, but it is sent
                    // trimmed, so a password of only spaces reaches the server as "".
                    if(mEtPwd.getText().toString().equals("")){
                        ToastUtil.showShortToast("请输入密码");
                        return;
                    }
                    mEtCode.setText("");
                    UserLogin("", mEtPwd.getText().toString().trim(), phone);
                }
                break;
        }
    }

    /**
     * Asks the Umeng SDK to start authorization for the given platform; the results arrive in
     * authListener.
     */
    private void doOauth(SHARE_MEDIA share_media) {
        UMShareAPI.get(mContext).doOauthVerify(LoginActivity.this, share_media, authListener);
    }

    /**
     * Presenter callback. A null entity is ignored. A referral id of "-1" sends the user to
     * InviteCodeActivity, and any other value goes straight to MainActivity.
     */
    @Override
    public void user_login(UserEntity userEntity) {
        if (userEntity != null) {
            ToastUtil.showShortToast("登录成功");
            App.saveAsPerson(userEntity);
            if (TextUtils.equals("-1", userEntity.getReferral_user_id())) {
                startActivity(new Intent(mContext, InviteCodeActivity.class));
            } else {
                startActivity(MainActivity.class);
            }
            finish();
        }
    }

    /**
     * One endpoint serves both modes, and the empty or non-empty code decides the path afterwards.
     * The message-code constant is the same one that SendMsgCode uses when requesting the SMS.
     */
    private void UserLogin(String code, String pwd, String phone) {
        EasyHttp.post(LoginActivity.this)
                .api(new UserRegisterApi().setMsgCode("SMS_2020062032").setSmscode(code).setPassword(pwd).setUsername(phone))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(LoginActivity.this) {
                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> data) {
                        if (data.getCode() == 200) {
                            // An empty code means a password login: the session is stored,
                            // MainActivity opens and this screen finishes. A code login instead
                            // stores the session and opens SetPwdctivity without finishing, so
                            // pressing back returns here.
                            if (code.equals("")) {
                                UserEntity userEntity = new UserEntity();
                                userEntity.setApp_user_id(data.getData().getUserSystemId());
                                userEntity.setPhone(data.getData().getUserLoginAccount());
                                userEntity.setId(data.getData().getAccountId() + "");
                                App.saveAsPerson(userEntity);
                                PreferencesManager.getInstance().setToken(data.getData().getToken());
                                EasyConfig.getInstance().addHeader("Authorization", data.getData().getToken());

                                startActivity(MainActivity.class);


                                finish();
                            } else {

                                UserEntity userEntity = new UserEntity();
                                userEntity.setApp_user_id(data.getData().getUserSystemId());
                                userEntity.setPhone(data.getData().getUserLoginAccount());
                                userEntity.setId(data.getData().getAccountId() + "");
                                App.saveAsPerson(userEntity);

                                PreferencesManager.getInstance().setToken(data.getData().getToken());
                                EasyConfig.getInstance().addHeader("Authorization", data.getData().getToken());
                                // The score is normalised the same way as in LoginWx: null or "0"
                                // becomes "0", and anything else is passed on as text.
                                if(data.getData().getScore()==null||data.getData().getScore().equals("0")){
                                    // The phone is read again from the field untrimmed, unlike the
                                    // trimmed value that was sent in the request.
                                    startActivity(new Intent(LoginActivity.this, SetPwdctivity.class).putExtra("phone",mEtPhone.getText().toString()).putExtra("type","0").putExtra("score","0"));
                                }else{
                                    startActivity(new Intent(LoginActivity.this, SetPwdctivity.class).putExtra("phone",mEtPhone.getText().toString()).putExtra("type","0").putExtra("score", data.getData().getScore() + ""));
                                }
                            }

                        } else {
                            // Every code other than 200 shows the server's message and leaves the
                            // screen in its current state.
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Requests an SMS code. Only a 200 reply greys out the button and starts the countdown; other
     * replies give no feedback here.
     */
    private void SendMsgCode(String phone) {
        EasyHttp.get(LoginActivity.this)
                .api(new ChangePhoneNumberGetSmsApi("SMS_2020062032", phone))
                .request(new HttpCallback<HttpData<String>>(LoginActivity.this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (data.getCode() == 200) {
                            ToastUtil.showShortToast("已发送验证码");
                            mTvSendCode.setBackgroundResource(R.drawable.button_white_line_bg);
                            mTvSendCode.setTextColor(getResources().getColor(R.color.c_AAA));

                            // Runs 60 seconds with one-second ticks. The label uses integer
                            // division, so 42500 ms left shows "42 s".
                            countDownTimer = new CountDownTimer(60000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    mTvSendCode.setText(millisUntilFinished / 1000 + " s");
                                    // The button stays unclickable during the countdown, which
                                    // prevents a second send until onFinish restores it.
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
                            // The timer is kept in the field so that onDestroy can stop it; a
                            // later successful send replaces the reference.
                            countDownTimer.start();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * OnHttpListener callbacks; the requests above use their own HttpCallback, so nothing is done
     * here.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    /**
     * Presenter callback with the same visual countdown as SendMsgCode. Its timer is a local
     * variable, not the countDownTimer field.
     */
    @Override
    public void send_sms() {
        ToastUtil.showShortToast("已发送验证码");
        mTvSendCode.setBackgroundResource(R.drawable.button_white_line_bg);
        mTvSendCode.setTextColor(getResources().getColor(R.color.c_AAA));

        CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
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
        countDownTimer.start();
    }

    /**
     * The code "0" means the WeChat account is already bound: the same routing as user_login
     * applies. Any other code opens BindingActivity under request 1002, without a score extra.
     */
    @Override
    public void user_login_weixin(String code, UserEntity userEntity) {
        if (TextUtils.equals(code, "0")) {
            if (userEntity != null) {
                ToastUtil.showShortToast("登录成功");
                App.saveAsPerson(userEntity);

                if (TextUtils.equals("-1", userEntity.getReferral_user_id())) {
                    startActivity(new Intent(mContext, InviteCodeActivity.class));
                } else {
                    startActivity(MainActivity.class);
                }
                finish();
            }
        } else {

            ToastUtil.showShortToast("请先绑定手机号");
            startActivityForResult(new Intent(mContext, BindingActivity.class).putExtra("unionid", this.unionid).putExtra("head", this.head).putExtra("nickname", this.nickname), 1002);
        }

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Lets presenter Rx streams be bound to this activity's lifecycle, so their emissions stop
        // when the screen goes away.
        return this.bindToLifecycle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so that pending ticks do not update views of a
        // destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results from both BindingActivity launches. Only RESULT_OK continues to
        // MainActivity, using the score returned by the binding screen; any other result keeps the
        // user on this screen.
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {//绑定成功去登录
                startActivity(new Intent(LoginActivity.this, MainActivity.class).putExtra("score", data.getStringExtra("score")+""));

                finish();
            }
        }

    }


    /**
     * RxJava password login. The same phone, password and user_type "1" go both into the
     * name-value list used by Api.getUrl and into the service call. Work runs on the io scheduler,
     * and the result is delivered on the main thread through ProgressObserver with a loading
     * message.
     */
    public void login_pwd(String mUser, String mPwd) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("phone", mUser));
        list.add(new BasicNameValuePair("password", mPwd));
        list.add(new BasicNameValuePair("user_type", "1"));
        Api.getApiService().login_pwd(Api.getUrl(Api.WsMethod.login_pwd, list), mUser, mPwd, "1")
                .subscribeOn(Schedulers.io())//io线程加载
                .unsubscribeOn(Schedulers.io())//io线程取消订阅
                .observeOn(AndroidSchedulers.mainThread())//主线程回调
                .subscribe(new ProgressObserver(LoginActivity.this, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        JsonParser jsonParser = new JsonParser();
                        // Compares the JSON text of "code": a numeric 0 serialises to "0" and
                        // succeeds, while a string "0" serialises with its quotes and does not
                        // match.
                        if (jsonParser.parse(response).getAsJsonObject().get("code").toString().equals("0")) {

                            UserEntity userEntity = new Gson().fromJson(new JsonParser().parse(response).getAsJsonObject().get("data").toString(), UserEntity.class);
                            if (userEntity != null) {
                                ToastUtil.showShortToast("登录成功");
                                App.saveAsPerson(userEntity);

                                if (TextUtils.equals("-1", userEntity.getReferral_user_id())) {
                                    startActivity(new Intent(mContext, InviteCodeActivity.class));
                                } else {
                                    startActivity(MainActivity.class);
                                }
                                finish();
                            }

                        } else {
                            // On any other code the server's "message" field is shown as a toast.
                            ToastUtil.showShortToast(jsonParser.parse(response).getAsJsonObject().get("message").getAsString());

                        }
                    }

                    // Errors get no handling in this listener.
                    @Override
                    public void onError(Throwable e) {

                    }
                }, false, true, "正在加载..."));
    }

}
