/*
 * Shows whether the current user has a WeChat account bound, and starts the binding flow when none
 * is. Each time the screen resumes it loads the user's info and sets the status label. Tapping the
 * binding row starts a WeChat authorization through UMShareAPI, but only while unionid is empty. A
 * successful authorization fetches the platform profile and opens BindingActivity with request
 * code 1002. The unionid, nickname and head fields carry values from the status check and the auth
 * callbacks to the extras sent to BindingActivity.
 */
package com.syvolin.tech.main.tab3.setting.security.threeID;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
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
import com.syvolin.tech.base.ActivityCollector;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.base.ProgressObserver;
import com.syvolin.tech.entity.NewUserBeanEntity;
import com.syvolin.tech.entity.UserEntity;
import com.syvolin.tech.main.user.GetUserInfoApi;
import com.syvolin.tech.main.user.WXLoginApi;
import com.syvolin.tech.main.user.binding.BindingActivity;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 第三方帐号绑定
 */
public class ThreeIDActivity extends BaseActivity implements View.OnClickListener, OnHttpListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvBinding)
    TextView mTvBinding;
    /**
     * Holds the WeChat openid (from the server's openId or the platform's "openid"), not the
     * "unionid" value that is only logged; while it is empty the row counts as unbound.
     */
    private String unionid ="";
    private String nickname ="";
    private String head =  "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_three_id;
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
        mTvTitle.setText("第三方账号绑定");

    }

    /**
     * Runs again after BindingActivity returns, so the label picks up a binding made there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GetUserInfo();
    }

    /**
     * No presenter or view contract is used; every request is made directly from this activity.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayBinding:
                 // Empty unionid means unbound, so the authorization runs; once the status check
                 // or a previous auth has filled it, the tap only shows a toast.
                 if (!TextUtils.isEmpty(unionid)) {
                    ToastUtil.showShortToast("您已绑定微信" );
                    return;
                }
                   doOauth(SHARE_MEDIA.WEIXIN);


                break;
        }
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }


    /**
     * Requests the current user's info by the stored app user id and sets the binding label from
     * its openId.
     */
    private void GetUserInfo(){
        EasyHttp.get(this)
                .api(new GetUserInfoApi().setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> data) {
                        // This API reports success as 200; on 200, data.getData() is used without
                        // a null check.
                        if (data.getCode() == 200){
                            unionid=data.getData().getOpenId();

                            // A null or empty openId shows "去绑定" in grey (#999999), otherwise
                            // "已绑定" in green (#1fac2c).
                            if (TextUtils.isEmpty(unionid)){
                                mTvBinding.setText("去绑定");
                                mTvBinding.setTextColor(Color.parseColor("#999999"));
                            }else{
                                mTvBinding.setText("已绑定");
                                mTvBinding.setTextColor(Color.parseColor("#1fac2c"));
                            }

                        }else{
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
     * Older route to the same label: it calls user_get_data through Retrofit/RxJava, runs the work
     * on the io scheduler and handles the reply on the main thread.
     */
    private void getUserData(){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Api.getApiService().user_get_data(Api.getUrl(Api.WsMethod.user_get_data, params), PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String s) {
                        JsonObject code = new JsonParser().parse(s).getAsJsonObject();

                        // toString() on a JsonElement keeps JSON quoting, so a numeric 0 gives "0"
                        // and matches, while a string "0" gives "\"0\"" and does not.
                        if (code.get("code").toString().equals("0")) {
                            UserEntity user = new Gson().fromJson(new JsonParser().parse(s).getAsJsonObject()
                                            .get("data").toString(),
                                    UserEntity.class);
                            // Here the openid comes from UserEntity.getOpenid(), a different
                            // getter from the one GetUserInfo uses.
                            if (user != null){
                                unionid=user.getOpenid();

                                if (TextUtils.isEmpty(unionid)){
                                    mTvBinding.setText("去绑定");
                                    mTvBinding.setTextColor(Color.parseColor("#999999"));
                                }else{
                                    mTvBinding.setText("已绑定");
                                    mTvBinding.setTextColor(Color.parseColor("#1fac2c"));
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                },false,true,"正在加载..."));

    }


    /**
     * Shared listener for WeChat authorization; doOauth passes it to doOauthVerify.
     */
    UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {//授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {//授权成功的回调
            // Authorization alone does not supply profile fields, so a second request fetches the
            // platform's user info with its own listener.
            UMShareAPI.get(mContext).getPlatformInfo(ThreeIDActivity.this, platform,
                    new UMAuthListener() {

                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onComplete(SHARE_MEDIA platform, int action,
                                               Map<String, String> data) {
                            Log.e("unionid", String.valueOf(data.get("unionid")));
                            // The fields are set before BindingActivity starts because their
                            // values become its extras.
                            unionid = data.get("openid");
                            nickname = data.get("name");
                            head = data.get("iconurl");
                            startActivityForResult(new Intent(mContext, BindingActivity.class).putExtra("unionid",unionid).putExtra("head",head).putExtra("nickname",nickname),1002);

                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform, int action) {
                        }
                    });
        }

        // Logs in with a WeChat openid: it posts the openid with a fixed wx code and either
        // completes login or sends the user on to bind a phone.
        private void LoginWx(String openid) {

            EasyHttp.post(ThreeIDActivity.this)
                    .api(new WXLoginApi().setWxCode("xyapp").setOpenid(openid))
                    .request(new HttpCallback<HttpData<NewUserBeanEntity>>(ThreeIDActivity.this) {
                        @Override
                        public void onSucceed(HttpData<NewUserBeanEntity> data) {
                            if (data.getCode() == 200){
                                // A non-empty mobile counts as an account that already exists; a
                                // null or "" mobile leads to the binding branch.
                                if(data.getData().getMobile()!=null&& !data.getData().getMobile().equals("")){
                                    ToastUtil.showShortToast("登录成功");
                                    UserEntity userEntity = new UserEntity();
                                    userEntity.setApp_user_id(data.getData().getUserSystemId());
                                    userEntity.setPhone(data.getData().getUserLoginAccount());
                                    userEntity.setId(data.getData().getAccountId()+"");
                                    App.saveAsPerson(userEntity);

                                    // The token is saved for later launches and added as the
                                    // Authorization header for EasyHttp requests made afterwards.
                                    PreferencesManager.getInstance().setToken(data.getData().getToken());
                                    EasyConfig.getInstance()
                                            .addHeader("Authorization", data.getData().getToken());

                                    startActivity(MainActivity.class);
                                    finish();
                                    // Finishes this screen and then clears the collected activity
                                    // stack, so only MainActivity remains after login.
                                    ActivityCollector.removeAllActivity();

                                }else{
                                    ToastUtil.showShortToast("请先绑定手机号");
                                    // Uses the fields set by the platform-info callback, so it
                                    // relies on them having been filled first.
                                    startActivityForResult(new Intent(mContext, BindingActivity.class).putExtra("unionid",unionid).putExtra("head",head).putExtra("nickname",nickname),1002);

                                }

                            }else{
                                ToastUtil.showShortToast(data.getMessage());
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);

                        }
                    });

        }

        // Every authorization error shows the "app not installed" toast, whatever its cause.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showShortToast("您的手机没有安装该应用");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showShortToast("您取消了授权");
        }
    };

    /**
     * The outcome comes back through authListener, not as a return value.
     */
    private void doOauth(SHARE_MEDIA share_media) {

        UMShareAPI.get(mContext).doOauthVerify(this, share_media, authListener);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the BindingActivity request (1002) is read.
        if (requestCode == 1002 && resultCode == RESULT_OK) {

            String inCode = data.getStringExtra("referral_user_id");

        }
    }
}
