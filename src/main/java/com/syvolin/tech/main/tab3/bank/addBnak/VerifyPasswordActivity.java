/*
 * Screen that asks for the trade password through a code-entry widget before a bank card can be
 * added. When the widget reports a complete entry, the password and the stored app user id go to
 * the confirm-trade-password endpoint, and a progress observer shows a loading text meanwhile. A
 * code of 0 opens AddBankActivity and closes this screen; otherwise the server message is toasted.
 * There is no presenter or view contract, so both factory methods return null and the request is
 * built right here.
 */
package com.syvolin.tech.main.tab3.bank.addBnak;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.JsonParser;
import com.syvolin.tech.R;
import com.syvolin.tech.api.Api;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.base.ProgressObserver;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.widget.VerificationCodeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VerifyPasswordActivity extends BaseActivity {

    @BindView(R.id.codeView)
    VerificationCodeView codeView;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is registered as the title bar so the immersion library can place it against
        // the status bar. The keyboard setting keeps the layout adjusting when the soft keyboard
        // opens for the code entry.
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("添加银行卡");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_verify_password;
    }

    @Override
    public BasePresenter createPresenter() {
        // Null because the password check calls Api directly in confrimPassword rather than
        // through a presenter.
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
    public void initListeners() {
        codeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                // The request is sent as soon as the widget reports a full entry, and the keyboard
                // is hidden after the call is made.
                confrimPassword(content);
                hideSoftKeyBoard();
            }
        });
    }

    @Override
    public void initData() {

    }

    private void confrimPassword(String content){
        // Api.getUrl puts the user id into the URL and leaves the password out; both are also
        // passed as separate call arguments.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("password",content));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The request runs on the IO scheduler and the callback on the main thread, so onNext can
        // start activities and show toasts.
        Api.getApiService()
                .user_confrim_trade_password(Api.getUrl(Api.WsMethod.user_confrim_trade_password,list),
                        content,PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        JsonParser parser = new JsonParser();
                        // Gson's toString returns the element's JSON text, so this matches a
                        // numeric 0. The message is shown as plain text.
                        if (parser.parse(response).getAsJsonObject().get("code").toString().equals("0")){
                            // Finishing after starting the add-card screen removes this screen
                            // from the back stack, so going back skips the password step.
                            startActivity(AddBankActivity.class);
                            finish();
                        }else {
                            // The response is parsed a second time here. getAsString needs message
                            // to be a JSON primitive.
                            ToastUtil.showShortToast(parser.parse(response).getAsJsonObject().get("message").getAsString());
                        }
                    }

                    // Failures are ignored here, so the entered code stays on screen with no
                    // message.
                    @Override
                    public void onError(Throwable e) {

                    }
                },false,true,"正在加载..."));
    }
}
