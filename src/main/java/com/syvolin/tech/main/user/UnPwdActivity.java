/*
 * A single screen for either password recovery or phone registration, chosen by the "type" intent
 * extra: "0" means recovery and anything else means registration. The user enters a phone number
 * and requests an SMS code through SendMsgCode, which locks the send button for 60 seconds.
 * Submitting in recovery mode validates the code with ValiDataSms; in registration mode
 * UserRegister creates the account and stores the returned user and token. Both paths open
 * SetPwdctivity on success. getTabNum and sendSms do similar work through the Rx-based Api service
 * instead of EasyHttp.
 */
package com.syvolin.tech.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.syvolin.tech.App;
import com.syvolin.tech.R;
import com.syvolin.tech.api.Api;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.base.ProgressObserver;
import com.syvolin.tech.entity.NewUserBeanEntity;
import com.syvolin.tech.entity.UserEntity;
import com.syvolin.tech.main.tab1.dialog.CallPhoneDialogFragment;
import com.syvolin.tech.main.tab3.mineapi.ChangePhoneNumberGetSmsApi;
import com.syvolin.tech.main.tab3.mineapi.ValidateCodeApi;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UnPwdActivity extends AppCompatActivity implements View.OnClickListener, OnHttpListener {

    private LinearLayout mLayTitle;
    private Toolbar mToolbar;
    private ImageView mIvTitle;
    private TextView mTvTitle;
    private ImageButton mIvShare, mIvRight;
    private TextView mTvConfirm;
    private ImageView mIvPhone;
    private EditText mEtPhone;
    private LinearLayout llCode, llPhonenumber;
    private ImageView mIvPassword;
    private EditText mEtCode;
    private TextView mTvSendCode, mTvSubmit;
    /**
     * Holds the most recently created instance. It is assigned in onCreate and cleared in
     * onDestroy when it still refers to that instance.
     */
    public static UnPwdActivity unPwdActivity;
    /**
     * Timer started by SendMsgCode, kept in a field so onDestroy can cancel it and stop its ticks
     * from touching the button after the screen is gone. sendSms starts its own local timer, which
     * this field does not track.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_pwd);
        unPwdActivity=this;
        initWeiget();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check matters when a newer instance is created before this one is
        // destroyed: it stops this instance from clearing the newer one's reference.
        if (unPwdActivity == this) {
            unPwdActivity = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void initWeiget() {
        mLayTitle = (LinearLayout) findViewById(R.id.mLayTitle);
        mToolbar = (Toolbar) findViewById(R.id.mToolbar);
        mIvTitle = (ImageView) findViewById(R.id.mIvTitle);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mIvShare = (ImageButton) findViewById(R.id.mIvShare);
        mIvRight = (ImageButton) findViewById(R.id.mIvRight);
        mTvConfirm = (TextView) findViewById(R.id.mTvConfirm);
        mIvPhone = (ImageView) findViewById(R.id.mIvPhone);
        mEtPhone = (EditText) findViewById(R.id.mEtPhone);
        llCode = (LinearLayout) findViewById(R.id.ll_code);
        mIvPassword = (ImageView) findViewById(R.id.mIvPassword);
        mEtCode = (EditText) findViewById(R.id.mEtCode);
        mTvSendCode = (TextView) findViewById(R.id.mTvSendCode);
        mTvSubmit = (TextView) findViewById(R.id.mTvSubmit);
        llPhonenumber=findViewById(R.id.ll_phonenumber);

        llPhonenumber.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mTvSendCode.setOnClickListener(this);
        // The launching Intent must carry a "type" string extra, because equals() is called on it
        // directly here and again in onClick.
        if (getIntent().getStringExtra("type").equals("0")){
            mTvTitle.setText("忘记密码");
            mTvSubmit.setText("找回密码");
        }else {
            mTvTitle.setText("注册");
            mTvSubmit.setText("注册");
        }
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports result code 1026 to the caller before finishing on back navigation.
                setResult(1026);
                finish();
            }
        });

        // The phone field is prefilled from the "phone" extra. The watchers are added after this,
        // so the prefill does not run them and the submit button keeps the clickable state set by
        // setOnClickListener until a field is edited.
        mEtPhone.setText(getIntent().getStringExtra("phone"));
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each watcher checks its own field and the other one, so submit is enabled only
                // while both are non-empty. For example, phone "13800000000" with an empty code
                // field leaves the button unclickable.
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
                  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                  }

                  @Override
                  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                  }

                  @Override
                  public void afterTextChanged(Editable editable) {
                      // Mirror of the phone watcher, so editing either field re-evaluates the same
                      // rule.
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
        switch (view.getId()) {
            case R.id.mTvSendCode:

                // Only a lower length bound is checked. "1381234" (7 characters) is rejected,
                // while a 12-character entry passes.
                if (mEtPhone.getText().toString().equals("")){
                    ToastUtil.showShortToast("请输入手机号");
                }else if (mEtPhone.getText().toString().length()<11){
                    ToastUtil.showShortToast("请输入正确的手机号");

                }else {
                            // The template code chosen here matches the one sent later when the
                            // code is checked: ValiDataSms uses the recovery code and UserRegister
                            // the registration code.
                            if (getIntent().getStringExtra("type").equals("0")){
                                SendMsgCode(""+mEtPhone.getText().toString(),"SMS_2020062037");
                            }else {
                                SendMsgCode(""+mEtPhone.getText().toString(),"SMS_2020062032");

                            }


                }

                break;
            case R.id.mTvSubmit:

                // Submit repeats the phone checks and adds the code check, because the button's
                // clickable state alone does not guarantee both fields are filled.
                if (mEtPhone.getText().toString().equals("")){
                    ToastUtil.showShortToast("请输入手机号");
                }else if (mEtPhone.getText().toString().length()<11){
                    ToastUtil.showShortToast("请输入正确的手机号");

                }else {
                    if (mEtCode.getText().toString().equals("")){
                        ToastUtil.showShortToast("请输入验证码");
                    }else {
                        if (getIntent().getStringExtra("type").equals("0")){
                            // Recovery passes the raw field text, whereas registration trims both
                            // values first.
                            ValiDataSms(mEtPhone.getText().toString(),mEtCode.getText().toString());

                        }else {
                            // Registration sends an empty password, the code as smscode and the
                            // phone as username.
                            UserRegister(mEtCode.getText().toString().trim(),"",mEtPhone.getText().toString().trim());

                        }
                    }
                }
                break;
            case R.id.ll_phonenumber:
                // Tapping the phone-number row opens a call dialog tagged "call".
                CallPhoneDialogFragment dialogFragment = new CallPhoneDialogFragment(this);
                dialogFragment.show(getSupportFragmentManager(), "call");
                break;
        }
    }

    private void ValiDataSms(String phone, String msg) {
        // Posts the phone, the entered code and the recovery template code. Only response code 200
        // continues to SetPwdctivity, with the phone and a type extra of "1". Any other code
        // toasts the server message, and a request failure toasts the exception message after the
        // default handling.
        PostRequest msgService = EasyHttp.post(this);
        msgService.api(new ValidateCodeApi().setMsgCode("SMS_2020062037").setPhone(phone).setMsg(msg)).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> response) {
                if (response.getCode()==200){
                    startActivity(new Intent(UnPwdActivity.this, SetPwdctivity.class).putExtra("phone",mEtPhone.getText().toString()).putExtra("type","1"));
                }else {
                    ToastUtil.showShortToast(response.getMessage());
                }

            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                ToastUtil.showShortToast(e.getMessage());

            }
        });

    }

    public void getTabNum( String phone, String code) {
        // The phone and code are both encoded into the URL by Api.getUrl and passed again as call
        // arguments.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("code", code));


        String url = Api.getUrl(Api.WsMethod.sms_status, params);

        // The request runs on the io scheduler and the result is delivered on the main thread.
        // ProgressObserver shows the "正在加载..." message while it runs.
        Api.getApiService().sms_status(url, phone, code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<String>(this, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        JsonParser jsonParser = new JsonParser();
                        // JsonElement.toString() returns JSON text, so only a numeric 0 equals
                        // "0". A string value keeps its quotes.
                        String code = jsonParser.parse(response).getAsJsonObject().get("code").toString();

                        if (code.equals("0")) {
                            // Unlike ValiDataSms, this opens SetPwdctivity without a type extra.
                            startActivity(new Intent(UnPwdActivity.this, SetPwdctivity.class).putExtra("phone",mEtPhone.getText().toString()));

                        } else {
                            // On a non-zero code the response must contain a string "message"
                            // field, which is read with getAsString.
                            ToastUtil.showShortToast(jsonParser.parse(response).getAsJsonObject().get("message").getAsString());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                    }
                }, false, true, "正在加载..."));
    }

    public void sendSms(String phone) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("phone", phone));
        // Type "1" goes both into the URL parameters and into the call arguments.
        params.add(new BasicNameValuePair("type", "1"));

        String url = Api.getUrl(Api.WsMethod.send_sms, params);

        Api.getApiService().send_sms(url, phone, "1")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<String>(this, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        JsonParser jsonParser = new JsonParser();
                        // The same JSON-text comparison as in getTabNum applies: only a numeric 0
                        // counts as success.
                        String code = jsonParser.parse(response).getAsJsonObject().get("code").toString();

                        if (code.equals("0")) {
                            ToastUtil.showShortToast("已发送验证码");
                            mTvSendCode.setBackgroundResource(R.drawable.button_white_line_bg);
                            mTvSendCode.setTextColor(getResources().getColor(R.color.c_AAA));
                            // This timer lives in a local variable, so onDestroy has no reference
                            // to it and cannot cancel it.
                            CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Integer division truncates the remaining time, so 45,500 ms
                                    // left shows "45 s".
                                    mTvSendCode.setText(millisUntilFinished / 1000 + " s");
                                    // Clickability is cleared on every tick, so taps are blocked
                                    // for the whole countdown.
                                    mTvSendCode.setClickable(false);
                                }

                                @Override
                                public void onFinish() {
                                    // When the countdown ends, the button's text, clickability,
                                    // background and colour are restored so a new code can be
                                    // requested.
                                    mTvSendCode.setText("再次发送");
                                    mTvSendCode.setClickable(true);
                                    mTvSendCode.setBackgroundResource(R.drawable.button_text_line_bg);
                                    mTvSendCode.setTextColor(getResources().getColor(R.color.text_bg));

                                }
                            }.start();
                        } else {
                            ToastUtil.showShortToast(jsonParser.parse(response).getAsJsonObject().get("message").getAsString());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                    }
                }, false, true, "正在加载..."));
    }

    private void UserRegister(String sms, String password, String phone) {
        PostRequest msgService = EasyHttp.post(this);
        // Posts the SMS code, the registration template code, the password and the phone as
        // username.
        msgService.api(new UserRegisterApi().setSmscode(sms).setMsgCode("SMS_2020062032").setPassword(password).setUsername(phone)).request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
            @Override
            public void onSucceed(HttpData<NewUserBeanEntity> response) {
                if (response.getCode()==200){
                    UserEntity userEntity = new UserEntity();
                    // The user entity is built from the response: system id, login account as
                    // phone, and account id turned into a String by concatenation.
                    userEntity.setApp_user_id(response.getData().getUserSystemId());
                    userEntity.setPhone(response.getData().getUserLoginAccount());
                    userEntity.setId(""+response.getData().getAccountId());
                    App.saveAsPerson(userEntity);
                    // The token is saved to preferences and also set as a global Authorization
                    // header. Because this happens before SetPwdctivity starts, later EasyHttp
                    // requests carry the token.
                    PreferencesManager.getInstance().setToken(response.getData().getToken());
                    EasyConfig.getInstance().addHeader("Authorization", response.getData().getToken());

                    startActivity(new Intent(UnPwdActivity.this, SetPwdctivity.class).putExtra("phone",mEtPhone.getText().toString()));
                }else {
                    ToastUtil.showShortToast(response.getMessage());
                }

            }

            @Override
            public void onFail(Exception e) {
                // Failures get only the superclass handling here; no toast is shown, unlike
                // ValiDataSms.
                super.onFail(e);

            }
        });

    }

    /**
     * Requests a code with the given template code and phone. Only a 200 response starts the
     * lockout timer. Any other code toasts the server message.
     */
    private void SendMsgCode( String phone,String type) {
        GetRequest msgService = EasyHttp.get(this);
        // ChangePhoneNumberGetSmsApi takes the template code first and the phone second, the
        // reverse of this method's parameter order.
        msgService.api(new ChangePhoneNumberGetSmsApi(type,phone)).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> response) {
                if (response.getCode()==200){
                    ToastUtil.showShortToast("已发送验证码");
                    mTvSendCode.setBackgroundResource(R.drawable.button_white_line_bg);
                    mTvSendCode.setTextColor(getResources().getColor(R.color.c_AAA));
                    // Stored in the field so onDestroy can cancel it. A new one is created only
                    // after the previous countdown has finished and re-enabled the button.
                    countDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division truncates, so about 59,900 ms left reads "59 s".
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
                    }.start();
                }else {
                    ToastUtil.showShortToast(response.getMessage());
                }

            }

            @Override
            public void onFail(Exception e) {
                // Only the superclass handling runs on failure; no toast is shown here.
                super.onFail(e);

            }
        });
    }


    /**
     * The activity implements OnHttpListener so it can be passed to each HttpCallback constructor.
     * Both methods here are empty.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }
}
