/*
 * First step of adding a bank card: it shows the user's real name, takes a card number, asks the
 * server which bank the card belongs to, and on success opens AddBankTwoActivity with the card
 * details. initData starts the name request that fills mTvRealname. The card lookup later copies
 * that label's text into the next screen's "realname" extra, so the next screen gets whatever name
 * has arrived by then. Two request styles sit side by side: EasyHttp calls that treat code 200 as
 * success, and RxJava calls through Api.getApiService that parse raw JSON and treat code 0 as
 * success. The next screen is opened for a result, and this screen closes itself when that result
 * code is 1026.
 */
package com.syvolin.tech.main.tab3.bank.addBnak;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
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
import com.syvolin.tech.entity.BankEntity;
import com.syvolin.tech.entity.NewBankCardEntity;
import com.syvolin.tech.entity.NewUserBeanEntity;
import com.syvolin.tech.entity.UserEntity;
import com.syvolin.tech.main.tab3.mineapi.GetBankCardApi;
import com.syvolin.tech.main.user.GetUserInfoApi;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.widget.NumSpaceTextWatcher;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 添加银行卡
 */
public class AddBankActivity extends BaseActivity implements View.OnClickListener, OnHttpListener {

    /**
     * Filled by AddBankActivity_ViewBinding from the layout ids; all four are null again after
     * unbind.
     */
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvRealname)
    TextView mTvRealname;
    @BindView(R.id.mEtCardNum)
    EditText mEtCardNum;


    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_add_bank;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar makes room for the status bar above mToolbar, and keyboardEnable keeps the card
        // field usable while the soft keyboard is open.
        mImmersionBar
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .init();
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
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // The field text can contain spaces, which is why onClick strips every space before
        // looking the card up.
        mEtCardNum.addTextChangedListener(new NumSpaceTextWatcher(mEtCardNum, 4));
    }

    @Override
    public void initData() {
        // The name must be loaded before the user presses next, because GetBankCardInfo forwards
        // the label text as it stands at that moment.
        GetUserInfo();
    }


    /**
     * This screen has no presenter or contract view; its requests are made directly from the
     * activity.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    /**
     * Listener handed to each HttpCallback below; the callbacks handle success themselves, so this
     * stays empty.
     */
    @Override
    public void onSucceed(Object data) {
    }

    /**
     * Failures forwarded by super.onFail in the callbacks land here and produce no message on this
     * screen.
     */
    @Override
    public void onFail(Exception e) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvNext:
                // Trimmed first, then all inner spaces are removed on the call below, e.g. "6222
                // 0212 3456" is sent as "622202123456".
                String bank_card = mEtCardNum.getText().toString().trim();
                // An empty or blank field stops here with a prompt, so no request is sent.
                if (TextUtils.isEmpty(bank_card)) {
                    ToastUtil.showShortToast("请输入银行卡号");
                    return;
                }
                GetBankCardInfo(bank_card.replaceAll(" ", ""));
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void GetUserInfo() {
        EasyHttp.get(this)
                .api(new GetUserInfoApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> data) {
                        // EasyHttp responses use 200 for success; any other code skips the name
                        // and shows a short toast instead.
                        if (data.getCode() == 200) {
                            mTvRealname.setText(data.getData().getRealName());
                        } else {
                            ToastUtil.showShortToast("银行卡号输入错误！");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 获取要添加的银行卡信息
     */
    private void GetBankCardInfo(final String bank_card) {
        EasyHttp.get(this)
                .api(new GetBankCardApi()
                        .setCardNo(bank_card))
                .request(new HttpCallback<HttpData<NewBankCardEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewBankCardEntity> data) {
                        if (data.getCode() == 200) {
                            // Passes the space-free number, the bank code, bank name and card type
                            // from the response, and the current name label, under request code
                            // 1026; onActivityResult reacts to the result code only.
                            startActivityForResult(new Intent(mContext, AddBankTwoActivity.class)
                                            .putExtra("bank_card", bank_card)
                                            .putExtra("code", data.getData().getCode())
                                            .putExtra("bank_name", data.getData().getBankName())
                                            .putExtra("card_type", data.getData().getCardType())
                                            .putExtra("realname", mTvRealname.getText().toString()),
                                    1026);
                        } else {
                            // On a non-200 code the server's own message is shown, and the user
                            // stays on this screen to correct the number.
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Hands the failure on to the listener given in the constructor, which is
                        // this activity's empty onFail.
                        super.onFail(e);
                    }
                });
    }

    /**
     * 获取用户信息
     */
    private void getUserData() {
        // The user id goes both into the parameter list used to build the URL and as a separate
        // argument to the service call.
        List<NameValuePair> basicNameValuePairList = new ArrayList<>();
        basicNameValuePairList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        Observable<String> observable = Api.getApiService().user_get_data(Api.getUrl(Api.WsMethod.user_get_data, basicNameValuePairList),
                PreferencesManager.getInstance().getAppUserId());
        // The request runs on the IO scheduler and results arrive on the main thread, so onNext
        // can set view text directly.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String data) {
                        JsonParser parser = new JsonParser();
                        JsonObject object = parser.parse(data).getAsJsonObject();
                        // JsonElement.toString returns the JSON text, so this equals "0" when the
                        // code field is the number 0.
                        String code = object.get("code").toString();
                        if (code.equals("0")) {
                            // The response is parsed again to pull the "data" object, which Gson
                            // maps to UserEntity for the real name.
                            UserEntity user = new Gson().fromJson(parser.parse(data).getAsJsonObject().get("data").toString(), UserEntity.class);
                            mTvRealname.setText(user.getRealname());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * 获取银行信息
     */
    private void getBankData(String card_no) {

        // Card number and user id are sent both in the URL parameter list and as separate service
        // arguments, in that order.
        List<NameValuePair> basicNameValuePairList = new ArrayList<>();
        basicNameValuePairList.add(new BasicNameValuePair("card_no", card_no));
        basicNameValuePairList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        Observable<String> observable = Api.getApiService().bank_get_data_by_card(Api.getUrl(Api.WsMethod.bank_get_data_by_card, basicNameValuePairList),
                card_no, PreferencesManager.getInstance().getAppUserId());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String data) {
                        JsonParser parser = new JsonParser();
                        JsonObject object = parser.parse(data).getAsJsonObject();
                        String code = object.get("code").toString();
                        // Same numeric-zero success test as getUserData; success opens the second
                        // screen with the same five extras as GetBankCardInfo.
                        if (code.equals("0")) {
                            BankEntity bank = new Gson().fromJson(parser.parse(data).getAsJsonObject().get("data").toString(), BankEntity.class);
                            startActivityForResult(new Intent(mContext, AddBankTwoActivity.class)
                                            .putExtra("bank_card", card_no)
                                            .putExtra("code", bank.getCode())
                                            .putExtra("bank_name", bank.getBank_name())
                                            .putExtra("card_type", bank.getCard_type())
                                            .putExtra("realname", mTvRealname.getText().toString()),
                                    1026);
                        } else {
                            // On failure the "message" field is read with getAsString, so it is
                            // shown without JSON quotes.
                            ToastUtil.showShortToast(parser.parse(data).getAsJsonObject().get("message").getAsString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, false, true, "正在加载..."));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddBankTwoActivity returns 1026 after a successful add, from bank_create_data, or after
        // the user confirms closing. A toolbar back press there returns the default cancelled
        // result, which leaves this screen open.
        if (resultCode == 1026) {
            finish();
        }
    }

}
