/*
 * Lets a user set a new password, checks it locally, and saves it through an HTTP call. When that
 * call succeeds, the user is registered with the same phone and password and the main screen
 * opens. initWiget binds the views and shows an optional points dialog from the "score" extra. It
 * also labels the submit button from the "type" extra and makes two text watchers enable submit
 * only while both fields are filled. onClick toggles masking on either field or runs the checks;
 * SetPwd then UserRegister follow as nested EasyHttp callbacks. setPwd performs a similar update
 * through an Rx-based API service.
 */
package com.syvolin.tech.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.syvolin.tech.App;
import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.api.Api;
import com.syvolin.tech.base.ActivityCollector;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.base.ProgressObserver;
import com.syvolin.tech.entity.NewUserBeanEntity;
import com.syvolin.tech.entity.UserEntity;
import com.syvolin.tech.main.tab1.dialog.GetJFDialogFragment;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Serves as its own click listener for the two eye icons and the submit button, and as the
 * OnHttpListener handed to each EasyHttp callback below.
 */
public class SetPwdctivity extends AppCompatActivity implements View.OnClickListener, OnHttpListener {
    private LinearLayout mLayTitle;
    private Toolbar mToolbar;
    private ImageView mIvTitle;
    private TextView mTvTitle;
    private ImageButton mIvShare;
    private ImageButton mIvRight;
    private TextView mTvConfirm;
    /**
     * Holds the new password: the submit checks validate this text and SetPwd sends it.
     */
    private EditText mEtPhone;
    private LinearLayout llCode;
    /**
     * Holds the repeated password, which is compared with mEtPhone on submit.
     */
    private EditText mEtCode;
    private TextView mTvSubmit;
    private ImageView mIvPassword;
    private ImageView img_s_1;
    private ImageView img_s_2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwdctivity);
        initWiget();
    }

    private void initWiget() {
        mLayTitle = (LinearLayout) findViewById(R.id.mLayTitle);
        mToolbar = (Toolbar)findViewById(R.id.mToolbar);
        mIvTitle = (ImageView) findViewById(R.id.mIvTitle);
        mTvTitle = (TextView)findViewById(R.id.mTvTitle);
        mIvShare = (ImageButton) findViewById(R.id.mIvShare);
        mIvRight = (ImageButton) findViewById(R.id.mIvRight);
        mTvConfirm = (TextView)findViewById(R.id.mTvConfirm);
        mEtPhone = (EditText)findViewById(R.id.mEtPhone);
        llCode = (LinearLayout)findViewById(R.id.ll_code);
        mIvPassword = (ImageView) findViewById(R.id.mIvPassword);
        mEtCode = (EditText)findViewById(R.id.mEtCode);
        mTvSubmit = (TextView)findViewById(R.id.mTvSubmit);
        img_s_1 = (ImageView) findViewById(R.id.img_s_1);
        img_s_2 = (ImageView) findViewById(R.id.img_s_2);
        img_s_1.setOnClickListener(this);
        img_s_2.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mTvTitle.setText("设置密码");
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns result code 1026 to the caller when the user leaves through the toolbar
                // arrow.
                setResult(1026);
                finish();
            }
        });

        // The points dialog appears only when a "score" extra is given and is not "0"; for a score
        // of "20" its num argument becomes "20分".
        if (getIntent().getStringExtra("score")!=null&&!getIntent().getStringExtra("score").equals("0")){
            GetJFDialogFragment dialogFragment = new GetJFDialogFragment(this);
            Bundle bundle = new Bundle();
            bundle.putString("title", "恭喜您获得积分福利");
            bundle.putString("num", getIntent().getStringExtra("score") + "分");
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getSupportFragmentManager(), "jf");
        }


        // The "type" extra picks the button label: "0" shows the login-and-register text and any
        // other value shows "完成". The extra is read without a null check, so the caller has to
        // supply it.
        if (getIntent().getStringExtra("type").equals("0")){
            mTvSubmit.setText("登陆并注册");
        }else {
            mTvSubmit.setText("完成");
        }


        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The background and clickability follow both fields, as in the watcher on
                // mEtCode.
                if (editable.toString().length()>0&&!mEtCode.getText().toString().equals("")){
                    mTvSubmit.setBackgroundResource(R.drawable.button_click);
                    mTvSubmit.setClickable(true);

                }else {
                    mTvSubmit.setBackgroundResource(R.drawable.button_unclick);
                    mTvSubmit.setClickable(false);
                }
            }
        });
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length()>0&&!mEtPhone.getText().toString().equals("")){
                    mTvSubmit.setBackgroundResource(R.drawable.button_click);
                    mTvSubmit.setClickable(true);

                }else {
                    mTvSubmit.setBackgroundResource(R.drawable.button_unclick);
                    mTvSubmit.setClickable(false);

                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_s_1:
                // Compares by identity with the shared PasswordTransformationMethod instance: if
                // the field is masked it is revealed and pwd_s is shown, otherwise it is masked
                // again and pwd_h is shown.
                if (mEtPhone.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    img_s_1.setImageResource(R.mipmap.pwd_s);
                    mEtPhone.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    img_s_1.setImageResource(R.mipmap.pwd_h);
                    mEtPhone.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }

                break;
            case R.id.img_s_2:
                // Applies the same toggle to the confirmation field and its icon.
                if (mEtCode.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    img_s_2.setImageResource(R.mipmap.pwd_s);
                    mEtCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    img_s_2.setImageResource(R.mipmap.pwd_h);
                    mEtCode.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }

                break;
            case R.id.mTvSubmit:
                // The checks run in order and only the first failure is shown: empty, shorter than
                // 6, not matching the repeat, then isPsw. Example: "123456" typed twice passes the
                // first three checks and fails isPsw because it is all digits, which gives the
                // weak-password toast.
                if ( mEtPhone.getText().toString().equals("")){
                    ToastUtil.showShortToast("请输入密码");
                }else if (mEtPhone.getText().toString().length()<6){
                    ToastUtil.showShortToast("密码最少为6位数");
                }else if (!mEtPhone.getText().toString().equals(mEtCode.getText().toString())){
                    ToastUtil.showShortToast("两次输入密码不一致");
                }else if (!isPsw(mEtPhone.getText().toString())){
                    ToastUtil.showShortToast("密码强度太弱");
                }else {
                    // The phone number comes from the "phone" extra, not from any field on this
                    // screen.
                    SetPwd(getIntent().getStringExtra("phone"), mEtPhone.getText().toString());
                }

                break;
        }
    }

    /**
     * 设置密码
     */
    public void setPwd(final String phone, String pass, String user_type){
        //创建参数
        List<NameValuePair> parame = new ArrayList<>();
        parame.add(new BasicNameValuePair("phone", phone));
        parame.add(new BasicNameValuePair("password", pass));
        parame.add(new BasicNameValuePair("user_type", user_type));

        // Api.getUrl builds the set_pwd URL from the same three pairs that are also passed to
        // setPwd as separate arguments.
        String url = Api.getUrl(Api.WsMethod.set_pwd, parame);
        // Runs the request on the io scheduler and delivers onNext on the main thread, where
        // toasts and finish() can run; ProgressObserver is given the loading text.
        Api.getApiService().setPwd(url,phone, pass, user_type).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(this, new ObserverResponseListener<String>() {
                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onNext(String s) {
                            JsonParser parse = new JsonParser();
                            // Success means the JSON text of the "code" field is 0; otherwise the
                            // server's "message" is shown and the screen stays open.
                            if (parse.parse(s).getAsJsonObject().get("code").toString().equals("0")) {
                                ToastUtil.showShortToast("设置密码成功");
                                // UnPwdActivity exposes its open instance through a static field;
                                // that screen is closed first so both screens leave together.
                                if (UnPwdActivity.unPwdActivity!=null){
                                    UnPwdActivity.unPwdActivity.finish();
                                }

                                finish();
                            } else {
                                ToastUtil.showShortToast(parse.parse(s).getAsJsonObject().get("message").getAsString());
                            }

                    }
                }, false, true, "正在加载..."));
    }

    /**
     * This first updates the password. Only when that returns code 200 does it register with the
     * same phone and password, which logs the user in. Any other code shows the server message.
     */
    private void SetPwd(String mobile, String pass) {
        EasyHttp.post(this)
                .api(new SetUserPwdApi()
                        .setUsername(mobile)
                        .setPassword(pass))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // Only code 200 counts as success. The toast and the closing of
                        // UnPwdActivity happen before registration starts, so they remain even if
                        // registration then fails.
                        if (result.getCode() == 200) {
                            ToastUtil.showShortToast("设置密码成功");
                            if (UnPwdActivity.unPwdActivity!=null){
                                UnPwdActivity.unPwdActivity.finish();
                            }
                            // Registers with an empty SMS code and the password just set; on
                            // success this logs the user in.
                            UserRegister("",
                                    pass,
                                    mobile);
                        } else {
                            ToastUtil.showShortToast(result.getMessage());
                        }
                    }
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * This activity is the listener handed to each HttpCallback. Failures reaching onFail through
     * super.onFail show their message.
     */
    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        ToastUtil.showShortToast(e.getMessage());
    }
    /**
     * Takes the SMS code first, then the password, then the phone, and SetPwd passes an empty
     * code.
     */
    private void UserRegister(String code, String passWord, String phones) {
        EasyHttp.post(this)
                .api(new UserRegisterApi()
                .setSmscode(code)
                .setMsgCode("SMS_2020062032")
                .setPassword(passWord)
                .setUsername(phones))
                        .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {

                            @Override
                            public void onSucceed(HttpData<NewUserBeanEntity> result) {
                                if (result.getCode() == 200) {
                            // Copies three values from the response into a UserEntity: the system
                            // id, the login account as the phone, and the account id, made into a
                            // string by concatenating it with "".
                            UserEntity userEntity = new UserEntity();
                            userEntity.setApp_user_id(result.getData().getUserSystemId());
                                    userEntity.setPhone(result.getData().getUserLoginAccount());
                                    userEntity.setId("" + result.getData().getAccountId());
                            App.saveAsPerson(userEntity);
                                    // The token is saved to preferences and set as the
                                    // Authorization header on EasyHttp's global config, so
                                    // requests made afterwards carry it.
                                    PreferencesManager.getInstance().setToken(result.getData().getToken());
                            EasyConfig.getInstance()
                                            .addHeader("Authorization", result.getData().getToken());
                            // Closes every activity that ActivityCollector tracks, then opens
                            // MainActivity; the explicit finish() ends this screen as well.
                            ActivityCollector.removeAllActivity();
                            startActivity(new Intent(SetPwdctivity.this, MainActivity.class));

                            finish();
                        } else {
                            ToastUtil.showShortToast(result.getMessage());
                        }
                    }

                            @Override
                            public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });


        }
    /**
     * 验证是否为6~20位字母、数字组成，且不能全为数字或全为字母
     */
    public static boolean isPsw(String str){
        // Null or empty input returns false before length() is called.
        if(TextUtils.isEmpty(str)){
            return false;
        }
        //校验密码：只能输入6-20个字母、数字
        if (str.length() < 6 || str.length() > 20) {
            return false;
        }

        // Two lookaheads reject strings made only of digits or only of letters, and the class
        // allows only ASCII letters and digits, 6 to 20 of them. Example: "abc123" passes,
        // "abcdef" and "123456" fail, and "abc12!" fails on the "!".
        String regex="^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
        return str.matches(regex);
    }

}
