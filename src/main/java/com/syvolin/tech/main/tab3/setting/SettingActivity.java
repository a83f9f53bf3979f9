/*
 * Settings screen that shows the cache size and app version, and sends taps on its rows to the
 * profile, security and feedback screens or to two web pages. It can also clear the cache, ask
 * Bugly for an upgrade, and confirm logout or account cancellation in a dialog. The confirm path
 * ends in exitLogin, which wipes the stored credentials, closes the main screen and opens login. A
 * separate cancellation request posts the user id, checks the response code, and on success also
 * runs exitLogin.
 */
package com.syvolin.tech.main.tab3.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.JsonParser;
import com.tencent.bugly.beta.Beta;
import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.api.Api;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.base.ProgressObserver;
import com.syvolin.tech.main.tab3.person.PersonActivity;
import com.syvolin.tech.main.tab3.setting.feedback.FeedbackActivity;
import com.syvolin.tech.main.tab3.setting.security.SecurityActivity;
import com.syvolin.tech.main.user.LoginActivity;
import com.syvolin.tech.utils.DataCleanManager;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.web.MyWebViewActivity;
import com.syvolin.tech.widget.InfoDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvCache)
    TextView mTvCache;
    @BindView(R.id.mTvVersionName)
    TextView mTvVersionName;


    /**
     * Makes the toolbar the immersion title bar with keyboard handling enabled, and its back arrow
     * simply finishes this screen; the title text is set here in code.
     */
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
        mTvTitle.setText("设置");
    }

    /**
     * No presenter or view is created, so this screen talks to preferences, helpers and the API
     * directly.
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
    public int getLayoutId() {
        return R.layout.activity_tab3_setting;
    }

    @Override
    public void initViews() {


    }

    @Override
    public void initData() {
        try {
            // Cache size arrives from DataCleanManager already formatted as display text; the
            // version gets a "V" prefix, so 2.3 shows as V2.3.
            mTvCache.setText(DataCleanManager.getTotalCacheSize(mContext));
            mTvVersionName.setText("V"+DataCleanManager.getAppVersionName(mContext));

        }catch (Exception e){
        }
    }

    @Override
    public void initListeners() {
    }


    /**
     * Dispatches by view id; each row opens its screen or page, and the two account actions only
     * open a confirmation dialog, passing "1" for logout and "2" for cancellation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayPerson:
                startActivity(PersonActivity.class);
                break;
            case R.id.mLaySecurity:
                startActivity(SecurityActivity.class);
                break;
            // Both info pages share one H5 path under Api.HOST_H5 and differ only in the id query
            // value passed in the url extra.
            case R.id.mLayLaw:
                startActivity(new Intent(mContext, MyWebViewActivity.class)
                        .putExtra("url", Api.HOST_H5+"/h5/about/info.html?id=3"));
                break;
            case R.id.mLayAbout:
                startActivity(new Intent(mContext, MyWebViewActivity.class)
                        .putExtra("url", Api.HOST_H5+"/h5/about/info.html?id=5"));
                break;
            case R.id.mLayFeedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.mLayCache:
                // The label is set to "0KB" straight after clearing instead of measuring the cache
                // again.
                DataCleanManager.clearAllCache(mContext);
                mTvCache.setText("0KB");
                break;
            case R.id.mLayCheck:
                //检查更新
                Beta.checkUpgrade();
                break;
            case R.id.mTvExit:
                showDialog("1");
                break;
            case R.id.mTvCancellation:
                showDialog("2");
                break;

        }
    }



    /**
     * The type string picks the message: "1" shows the logout prompt and any other value the
     * cancellation prompt. Cancel only dismisses, and confirm dismisses before acting.
     */
    private void showDialog(String type) {
        InfoDialog infoDialog = new InfoDialog(mContext,"",type.equals("1")?"确认退出登录吗？":"确认注销账号吗？");
        infoDialog.setCancelButtonText("取消");
        infoDialog.setConfirmButtonText("确认");
        infoDialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        infoDialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(type.equals("1")){
                    exitLogin();
                }else{
                    exitLogin();
                }
            }
        });
        infoDialog.show();
    }

    /**
     * Blanks the token and both user ids in preferences so later requests carry no login. It then
     * finishes the main activity through its static instance before starting login and finishing
     * this screen, so neither the main screen nor settings stays behind login.
     */
    private void exitLogin() {
        PreferencesManager.getInstance().setToken("");
        PreferencesManager.getInstance().setAppUserId("");
        PreferencesManager.getInstance().setUserId("");
        MainActivity.instence.finish();
        startActivity(LoginActivity.class);
        finish();
    }



    /**
     * Sends the app user id both as a query pair passed to Api.getUrl and as a separate call
     * argument; the request runs on the IO scheduler and its result is handled on the main thread
     * inside a progress observer with a loading message.
     */
    private void cancellation(){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id",PreferencesManager.getInstance().getAppUserId()));
        Api.getApiService().user_cancellation(Api.getUrl(Api.WsMethod.user_cancellation,params),PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext,new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        JsonParser parser = new JsonParser();
                        // Gson's toString keeps JSON quoting, so this matches a numeric code 0 but
                        // not the string "0".
                        if(parser.parse(response).getAsJsonObject().get("code").toString().equals("0")) {
                            ToastUtil.showLongToast("该账号已注销");
                            exitLogin();
                        }
                        else
                            ToastUtil.showLongToast(parser.parse(response).getAsJsonObject().get("message").getAsString());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                },true,true,"正在加载..."));
    }

}
