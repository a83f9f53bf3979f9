/*
 * Feedback screen where a non-blank entry starts a two-step request chain. It first fetches the
 * user's profile, then posts the feedback with the mobile, user id and a display name taken from
 * that profile. Each step checks the wrapped response code for 200 and shows the server message
 * otherwise; the final success thanks the user and closes the screen. The activity also serves as
 * the contract view for FeedbackPresenter, whose success callback does the same thanks-and-close,
 * and as the listener handed to each HttpCallback.
 */
package com.syvolin.tech.main.tab3.setting.feedback;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.entity.NewUserBeanEntity;
import com.syvolin.tech.main.tab1.dialog.CallPhoneDialogFragment;
import com.syvolin.tech.main.tab3.mineapi.FeedBackSaveApi;
import com.syvolin.tech.main.user.GetUserInfoApi;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

public class FeedbackActivity extends BaseActivity<FeedbackContract.View, FeedbackContract.Presenter>
                                implements FeedbackContract.View, View.OnClickListener , OnHttpListener<Object> {


    @BindView(R.id.mToolbar)
    Toolbar mToolbar;

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.mEtContents)
    EditText mEtContents;

    @Override
    public FeedbackContract.Presenter createPresenter() {
        return new FeedbackPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("意见反馈");
    }



    @Override
    public FeedbackContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_setting_feedback;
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
     * The service row opens a call dialog fragment; submit rejects empty or whitespace-only text
     * with a toast before any request is made.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_ToKF:  //客服
                new CallPhoneDialogFragment(this).show(getSupportFragmentManager(), "call");
                break;
            case R.id.mTvSubmit:  //提交
                if(TextUtils.isEmpty(mEtContents.getText().toString().trim())){
                    ToastUtil.showShortToast("请输入您的意见反馈内容");
                    return;
                }
                GetUserInfo();
                break;
        }
    }

    /**
     * Returns the base activity's lifecycle transformer so the presenter's request stream is tied
     * to this activity.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Left empty, so the activity adds nothing of its own as the listener passed to each
     * HttpCallback below.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }


    //创建意见反馈
    @Override
    public void user_create_feedback() {
        // Called by the presenter on code "0", whereas the EasyHttp path below checks for 200
        // before showing the same toast and finishing.
        ToastUtil.showShortToast("感谢您的反馈");
        finish();
    }

    @Override
    public void getError(int code) {

    }

    /**
     * Fetches the profile for the stored app user id, and only code 200 goes on to FeedBackSave.
     */
    private void GetUserInfo(){
        EasyHttp.get(this)
                .api(new GetUserInfoApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> data) {
                        if(data.getCode() == 200) {
                            // The name is realName when it is non-null and non-empty, otherwise
                            // nickName, so realName "" with nickName "nick" sends "nick".
                            FeedBackSave(data.getData().getMobile(),data.getData().getUserSystemId(),(data.getData().getRealName()!=null && !data.getData().getRealName().equals(""))?data.getData().getRealName():data.getData().getNickName());
                        }
                        else{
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
     * Posts the raw field text, not the trimmed text checked on submit, so leading or trailing
     * spaces are kept; the "" + concatenation only yields a String.
     */
    private void FeedBackSave(String MobilePhone,String UserSystemId,String UserName){
        EasyHttp.post(this)
                .api(new FeedBackSaveApi()
                        .setMobile(MobilePhone)
                        .setContent(""+mEtContents.getText().toString())
                        .setUserSystemId(UserSystemId)
                        .setUserName(UserName))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if(data.getCode() == 200) {
                            ToastUtil.showShortToast("感谢您的反馈");
                            finish();
                        }
                        else{
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
}
