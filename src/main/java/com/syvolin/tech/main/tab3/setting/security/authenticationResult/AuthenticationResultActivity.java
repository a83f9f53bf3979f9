/*
 * Shows the signed-in user's real-name verification details with parts of each value masked.
 * initData calls GetUserInfo, which fetches the user record through EasyHttp using the app user id
 * kept in PreferencesManager. On a 200 reply it writes the name, ID number and phone number into
 * three TextViews. getUserData applies the same three masking rules to a Gson-parsed JSON string
 * fetched through the RxJava Api service. This screen has no presenter, and the activity's own
 * OnHttpListener callbacks are empty.
 */
package com.syvolin.tech.main.tab3.setting.security.authenticationResult;

import android.text.TextUtils;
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
import com.syvolin.tech.main.user.GetUserInfoApi;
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
 * 认证结果
 */
public class AuthenticationResultActivity extends BaseActivity implements OnHttpListener {
    /**
     * Filled by AuthenticationResultActivity_ViewBinding from the views of the layout returned by
     * getLayoutId.
     */
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvRealname)
    TextView mTvRealname;
    @BindView(R.id.mTvIdCard)
    TextView mTvIdCard;
    @BindView(R.id.mTvPhone)
    TextView mTvPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_authentication_result;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The base class's immersion bar treats the toolbar as the title bar and keeps keyboard
        // adjustment on; super must run first so that mImmersionBar exists.
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        // On this screen the back arrow closes the activity straight away, with no confirmation.
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
        mTvTitle.setText("统一实名认证");
    }


    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The load starts as soon as the base class asks for data, and the views are only written
        // inside the success callback.
        GetUserInfo();
    }

    /**
     * The GET request carries the stored app user id, and the callback is bound to this activity
     * as its listener. Code 200 fills the three views; any other code shows the server message as
     * a toast, and a transport failure shows the exception message.
     */
    private void GetUserInfo() {
        EasyHttp.get(this)
                .api(new GetUserInfoApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> data) {
                        if (data.getCode() == 200) {
                            // A name longer than one character has its first character replaced by
                            // a star, so a three-character name keeps only its last two characters
                            // after the "*".
                            if (!TextUtils.isEmpty(data.getData().getRealName()) && data.getData().getRealName().length() > 1) {
                                mTvRealname.setText("*" + data.getData().getRealName().substring(1, data.getData().getRealName().length()));
                            } else {
                                // Empty and single-character names are shown unmasked; a null name
                                // becomes the text "null" through string concatenation.
                                mTvRealname.setText("" + data.getData().getRealName());
                            }

                            if (!TextUtils.isEmpty(data.getData().getIdCode()) && data.getData().getIdCode().length() == 18) {

                                // Only an 18-character ID is masked, keeping the first 3 and last
                                // 2 characters: 110101199001011234 becomes "110 *** **** ****
                                // **34".
                                mTvIdCard.setText(data.getData().getIdCode().substring(0, 3) + " *** **** **** **" + data.getData().getIdCode().substring(16, 18));
                            } else {
                                // An ID of any other length, including empty, is shown as it came.
                                mTvIdCard.setText("" + data.getData().getIdCode());
                            }

                            if (!TextUtils.isEmpty(data.getData().getMobile()) && data.getData().getMobile().length() == 11) {
                                // Only an 11-digit number is masked, keeping digits 0–2 and 7–10:
                                // 13812345678 becomes "138****5678".
                                mTvPhone.setText(data.getData().getMobile().substring(0, 3) + "****" + data.getData().getMobile().substring(7, 11));
                            } else {

                                mTvPhone.setText("" + data.getData().getMobile());
                            }
                        } else {
                            // The request succeeded at the transport level but the server reported
                            // an error, so its message is shown.
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }

    /**
     * Same display as GetUserInfo, but the user is fetched through the RxJava Api service:
     * subscription and unsubscription run on the io scheduler, results arrive on the main thread,
     * and ProgressObserver wraps the listener with the "正在加载..." text.
     */
    private void getUserData() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Api.getApiService().user_get_data(Api.getUrl(Api.WsMethod.user_get_data, params), PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String s) {

                        // toString of a Gson element matches "0" only for a numeric 0, because a
                        // JSON string value prints with its quotes.
                        if (new JsonParser().parse(s).getAsJsonObject().get("code").toString().equals("0")) {
                            Gson gson = new Gson();
                            // The reply is parsed a second time to take its data object and map it
                            // onto UserEntity.
                            UserEntity userEntity = gson.fromJson(new JsonParser().parse(s)
                                    .getAsJsonObject().get("data").toString(), UserEntity.class);

                            // Applies the same masking rules as GetUserInfo, here to the
                            // UserEntity getters.
                            if (!TextUtils.isEmpty(userEntity.getRealname()) && userEntity.getRealname().length() > 1) {
                                mTvRealname.setText("*" + userEntity.getRealname().substring(1, userEntity.getRealname().length()));
                            } else {

                                mTvRealname.setText("" + userEntity.getRealname());
                            }

                            if (!TextUtils.isEmpty(userEntity.getId_card_no()) && userEntity.getId_card_no().length() == 18) {
                                mTvIdCard.setText(userEntity.getId_card_no().substring(0, 3) + " *** **** **** **" + userEntity.getId_card_no().substring(16, 18));
                            } else {
                                mTvIdCard.setText("" + userEntity.getId_card_no());
                            }

                            if (!TextUtils.isEmpty(userEntity.getPhone()) && userEntity.getPhone().length() == 11) {
                                mTvPhone.setText(userEntity.getPhone().substring(0, 3) + "****" + userEntity.getPhone().substring(7, 11));
                            } else {

                                mTvPhone.setText("" + userEntity.getPhone());
                            }
                        }

                    }

                    // Errors are ignored, so the views keep whatever they showed before.
                    @Override
                    public void onError(Throwable e) {

                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Both requests handle their results in their own callbacks, so these listener methods are
     * left empty.
     */
    @Override
    public void onSucceed(Object result) {


    }

    @Override
    public void onFail(Exception e) {

    }

    /**
     * Returns null for both the presenter and the view, so this screen runs without MVP wiring.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
