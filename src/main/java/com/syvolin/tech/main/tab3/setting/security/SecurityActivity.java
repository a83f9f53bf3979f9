/*
 * Shows the account-and-security settings screen and gates its identity-dependent rows on the
 * user's verification status. Each time the screen resumes, GetUserInfo fetches the user record,
 * stores its ID flag in attestation_status and writes a coloured label into mTvStatus. onClick
 * reads that shared field, together with the ID code saved in PreferencesManager, to choose
 * between several actions. It can open a destination screen, show a check dialog, prompt the user
 * to authenticate, or show the failure dialog with audit_remarks. Both the prompt and the failure
 * dialog launch AuthenticationActivity, and returning from it runs onResume, which fetches the
 * status again.
 */
package com.syvolin.tech.main.tab3.setting.security;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.syvolin.tech.R;
import com.syvolin.tech.api.Api;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.base.ProgressObserver;
import com.syvolin.tech.entity.NewUserBeanEntity;
import com.syvolin.tech.entity.UserEntity;
import com.syvolin.tech.main.tab1.authentication.AuthenticationActivity;
import com.syvolin.tech.main.tab1.dialog.CheckDialog;
import com.syvolin.tech.main.tab1.dialog.CheckFailDialog;
import com.syvolin.tech.main.tab1.dialog.GoAuthenticationDialog;
import com.syvolin.tech.main.tab3.setting.security.authenticationResult.AuthenticationResultActivity;
import com.syvolin.tech.main.tab3.setting.security.changePhone.ChangePhoneActivity;
import com.syvolin.tech.main.tab3.setting.security.payPassword.PayPasswordActivity;
import com.syvolin.tech.main.tab3.setting.security.threeID.ThreeIDActivity;
import com.syvolin.tech.main.user.GetUserInfoApi;
import com.syvolin.tech.main.user.SetPwdctivity;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SecurityActivity extends BaseActivity implements View.OnClickListener, OnHttpListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvStatus)
    TextView mTvStatus;

    /**
     * Verification flag from the server. "0" means unverified, "1" verified, and "2" and "3" are
     * both treated as a failed review. It starts empty, so until the first fetch succeeds no
     * branch in onClick matches and taps on the three gated rows do nothing.
     */
    private String attestation_status = "";
    /**
     * Message passed to the failure dialog. It keeps its fixed default ("identity information
     * abnormal"), and nothing in this class replaces it.
     */
    private String audit_remarks = "身份信息异常";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and lets the window adjust for the soft keyboard;
        // the back icon only finishes the activity.
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("账号与安全");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume rather than once in initData, so the label and
        // attestation_status pick up changes made in screens opened from here, such as
        // AuthenticationActivity.
        GetUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_security;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * Left empty; GetUserInfo handles its result in its own HttpCallback, which is built with this
     * activity as its listener.
     */
    @Override
    public void onSucceed(Object responseBean) {

    }

    @Override
    public void onFail(Exception e) {

    }

    @Override
    public void onClick(View v) {
        // The three gated rows share one rule, and the password and third-party ID rows are not
        // gated.
        switch (v.getId()){

            case R.id.mLayAuthentication:
                // A saved ID code with the status still "0" shows the check dialog. Otherwise "0"
                // prompts authentication, "1" opens the result screen, and "2" or "3" shows the
                // failure dialog. For example, an empty ID code with status "0" leads to the
                // authentication prompt, while any value outside "0" to "3" does nothing.
                if (!PreferencesManager.getInstance().getIDCode().equals("")&&attestation_status.equals("0")){
                    showCheckDialog();
                } else {
                    if (attestation_status.equals("0")){
                        showGoAuthenticationDialog();
                    } else if (attestation_status.equals("1")){
                        startActivity(AuthenticationResultActivity.class);
                    } else if (attestation_status.equals("2")){
                        showFailDialog(audit_remarks);
                    } else if (attestation_status.equals("3")){
                        showFailDialog(audit_remarks);
                    }
                }
                break;

            case R.id.mLayChangePhone:
                // Same gating as the authentication row, but a verified user ("1") reaches the
                // phone-change screen.
                if (!PreferencesManager.getInstance().getIDCode().equals("")&&attestation_status.equals("0")){
                    showCheckDialog();
                } else {
                    if (attestation_status.equals("0")){
                        showGoAuthenticationDialog();
                    } else if (attestation_status.equals("1")){
                        startActivity(ChangePhoneActivity.class);
                    } else if (attestation_status.equals("2")){
                        showFailDialog(audit_remarks);
                    } else if (attestation_status.equals("3")){
                        showFailDialog(audit_remarks);
                    }
                }
                break;

            case R.id.mLayPayPassword:
                // Same gating again; a verified user reaches the pay-password screen.
                if (!PreferencesManager.getInstance().getIDCode().equals("")&&attestation_status.equals("0")){
                    showCheckDialog();
                } else {
                    if (attestation_status.equals("0")){
                        showGoAuthenticationDialog();
                    } else if (attestation_status.equals("1")){
                        startActivity(PayPasswordActivity.class);
                    } else if (attestation_status.equals("2")){
                        showFailDialog(audit_remarks);
                    } else if (attestation_status.equals("3")){
                        showFailDialog(audit_remarks);
                    }
                }
                break;

            case R.id.mLayUserPassword:
                // Needs no verification; passes the saved phone number and type "1" to the
                // set-password screen.
                startActivity(new Intent(SecurityActivity.this, SetPwdctivity.class).putExtra("phone",PreferencesManager.getInstance().getUserPhone()).putExtra("type","1"));
                break;

            case R.id.mLayThreeID:
                startActivity(ThreeIDActivity.class);
                break;
        }
    }

    /**
     * Asynchronous GET for the current user, keyed by the saved app user id. The result arrives
     * later on the callback, so onClick can run before then with the previous value of
     * attestation_status.
     */
    private void GetUserInfo() {
        EasyHttp.get(this)
                .api(
                        new GetUserInfoApi()
                                .setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {

                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> data) {
                        // Only code 200 updates the status. Any other code shows the server
                        // message as a toast and leaves attestation_status unchanged.
                        if (data.getCode() == 200) {
                            attestation_status = data.getData().getSfIdFlag();
                            // Unverified and both failed states show red text, and verified shows
                            // white. A flag outside "0" to "3" is still stored but leaves the
                            // label as it was.
                            if (attestation_status.equals("0")){
                                mTvStatus.setText("未认证");
                                mTvStatus.setTextColor(Color.parseColor("#ff0000"));
                            } else if (attestation_status.equals("1")){
                                mTvStatus.setText("已认证");
                                mTvStatus.setTextColor(Color.parseColor("#ffffff"));
                            } else if (attestation_status.equals("2")){
                                mTvStatus.setText("审核失败");
                                mTvStatus.setTextColor(Color.parseColor("#ff0000"));
                            } else if (attestation_status.equals("3")){
                                mTvStatus.setText("审核失败");
                                mTvStatus.setTextColor(Color.parseColor("#ff0000"));
                            }
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failures go only to the base callback, and the status keeps its previous
                        // value.
                        super.onFail(e);

                    }
                });

    }

    /**
     * Another way to fetch the status, through Api's service with RxJava. The request runs on the
     * io scheduler and results come back on the main thread, with a progress indicator showing
     * "Loading...".
     */
    private void getUserData() {

        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        Api.getApiService()
                .user_get_data(Api.getUrl(Api.WsMethod.user_get_data, nameValuePairs), PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String result) {
                        // Compares the raw JSON text of "code" with "0". That matches the number 0
                        // but not the string "0", which would print with quotes. The body is
                        // parsed a second time to extract "data".
                        if (new JsonParser().parse(result).getAsJsonObject().get("code").toString().equals("0")) {
                            UserEntity userEntity = new Gson().fromJson(new JsonParser().parse(result).getAsJsonObject().get("data").toString(), UserEntity.class);
                            // Reads getStatus() instead of the ID flag and colours the verified
                            // label green rather than white; otherwise the mapping matches
                            // GetUserInfo.
                            attestation_status = userEntity.getStatus();
                            if (attestation_status.equals("0")){
                                mTvStatus.setText("未认证");
                                mTvStatus.setTextColor(Color.parseColor("#ff0000"));
                            } else if (attestation_status.equals("1")){
                                mTvStatus.setText("已认证");
                                mTvStatus.setTextColor(Color.parseColor("#1fac2c"));
                            } else if (attestation_status.equals("2")){
                                mTvStatus.setText("审核失败");
                                mTvStatus.setTextColor(Color.parseColor("#ff0000"));
                            } else if (attestation_status.equals("3")){
                                mTvStatus.setText("审核失败");
                                mTvStatus.setTextColor(Color.parseColor("#ff0000"));
                            }
                        }
                    }

                    // Errors are ignored, so the label and the status stay as they were.
                    @Override
                    public void onError(Throwable error) {
                    }
                }, false, true, "正在加载..."));
    }

    public void showCheckDialog(){

        // Builds a new dialog on each call, with no click listener attached.
        CheckDialog checkDialog = new CheckDialog(mContext);
        checkDialog.show();

    }

    public void showFailDialog(String message){

        CheckFailDialog checkFailDialog = new CheckFailDialog(mContext,message);
        checkFailDialog.setClickListener(new CheckFailDialog.ClickListener() {
            @Override
            public void onClick(String pos) {
                // Opens authentication with request code 1026 and then closes the dialog. On
                // return, onResume refreshes the status.
                startActivityForResult(new Intent(mContext, AuthenticationActivity.class), 1026);
                checkFailDialog.dismiss();
            }
        });
        checkFailDialog.show();

    }

    public void showGoAuthenticationDialog(){

        // Builds a new dialog each time, and its click follows the same path as the failure
        // dialog.
        GoAuthenticationDialog goAuthenticationDialog = new GoAuthenticationDialog(mContext);
        goAuthenticationDialog.setClickListener(new GoAuthenticationDialog.ClickListener() {
            @Override
            public void onClick(String pos) {
                startActivityForResult(new Intent(mContext, AuthenticationActivity.class), 1026);
                goAuthenticationDialog.dismiss();
            }
        });
        goAuthenticationDialog.show();

    }
}
