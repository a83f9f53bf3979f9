/*
 * Collects a real name and ID number, prefilled from intent extras or stored preferences, checks
 * them on submit and posts them to SignAuthApi with the stored user id and phone. A 200 reply
 * carries the signing page URL, which is opened in SignWebViewActivity while this screen closes.
 * Any other code keeps the screen and toasts the message.
 */
package com.syvolin.tech.main.tab3.myActivity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.main.user.SignAuthApi;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.web.SignWebViewActivity;

/**
 * 签约: confirms name and id number (extras "name"/"idnumber", else the stored ones), asks the
 * server for the agreement and opens its signing page.
 */
public class SignActivity extends BaseActivity implements View.OnClickListener, OnHttpListener {

    private EditText mEtName;
    private EditText mEtIdCardNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_sign;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        Toolbar mToolbar = findViewById(R.id.mToolbar);
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.mTvTitle)).setText("签署协议");
    }

    @Override
    public void initViews() {
        mEtName = findViewById(R.id.mEtName);
        mEtIdCardNo = findViewById(R.id.mEtIdCardNo);
    }

    @Override
    public void initData() {
        String name = getIntent().getStringExtra("name");
        String idNumber = getIntent().getStringExtra("idnumber");
        // An absent or empty extra falls back to the stored value: with no name extra, the stored
        // real name is shown. The same rule applies to the ID number below.
        mEtName.setText(TextUtils.isEmpty(name) ? PreferencesManager.getInstance().getRealName() : name);
        mEtIdCardNo.setText(TextUtils.isEmpty(idNumber) ? PreferencesManager.getInstance().getIDCode() : idNumber);
    }

    @Override
    public void initListeners() {
    }

    /**
     * Only the submit view is handled; the name check runs before the ID check, so only the first
     * problem is toasted.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvSubmit) {
            // Trimmed so a name of only spaces counts as empty and padding does not affect the
            // 18-character length test.
            String name = mEtName.getText().toString().trim();
            String idCard = mEtIdCardNo.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showShortToast("请输入您的真实姓名");
                return;
            }
            // Only the length is tested: any 18-character entry passes, while 17 or 19 characters
            // are rejected.
            if (idCard.length() != 18) {
                ToastUtil.showShortToast("请输入正确的身份证号码");
                return;
            }
            SignAgreement(name, idCard);
        }
    }

    /**
     * Posts the signing request; on code 200 the data string is used directly as the page URL.
     */
    private void SignAgreement(String name, String idCard) {
        EasyHttp.post(this)
                .api(new SignAuthApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId())
                        .setMobile(PreferencesManager.getInstance().getUserPhone())
                        .setName(name)
                        .setIdCard(idCard))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        if (result.getCode() == 200) {
                            startActivity(new Intent(mContext, SignWebViewActivity.class).putExtra("url", result.getData()));
                            // Because this screen finishes here, going back from the signing page
                            // returns past this form to whatever opened it.
                            finish();
                        } else {
                            ToastUtil.showShortToast(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
    }

    /**
     * No presenter or view is created; the request goes through EasyHttp directly.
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
