/*
 * Builds the two network requests used by the second bank-card screen. Each method puts its
 * parameters into a name/value list for Api.getUrl and also passes the same values as separate
 * arguments to the matching Api.getApiService() call. It then hands the Observable to
 * BaseModel.subscribe with the caller's lifecycle transformer, its listener and a loading message.
 */
package com.syvolin.tech.main.tab3.bank.addBnak;

import android.content.Context;

import com.syvolin.tech.api.Api;
import com.syvolin.tech.base.BaseModel;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.utils.PreferencesManager;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Model
 */
public class AddBankTwoModel<T> extends BaseModel {

    /**
     * 发送验证码
     */
    public void send_sms(final Context context, final String phone, String type, ObservableTransformer<T, T> compose, ObserverResponseListener listener) {
        // Phone and type are added in the same order as they are passed to the service call; type
        // is sent through unchanged.
        List<NameValuePair> basicNameValuePairList = new ArrayList<>();
        basicNameValuePairList.add(new BasicNameValuePair("phone", phone));
        basicNameValuePairList.add(new BasicNameValuePair("type", type));
        Observable<String> observable = Api.getApiService().send_sms(Api.getUrl(Api.WsMethod.send_sms, basicNameValuePairList), phone, type);
        subscribe(context, observable, listener, compose, true, true, "正在发送...");
    }

    /**
     * 添加银行卡
     */
    public void bank_create_data(Context context, String realname, String card_no, String bank_name, String card_type, String phone, String code, ObservableTransformer<T, T> compose, ObserverResponseListener listener) {
        // The user id is not a parameter; it is read from PreferencesManager for the URL list and
        // again for the service call.
        List<NameValuePair> basicNameValuePairList = new ArrayList<>();
        basicNameValuePairList.add(new BasicNameValuePair("realname", realname));
        basicNameValuePairList.add(new BasicNameValuePair("card_no", card_no));
        basicNameValuePairList.add(new BasicNameValuePair("bank_name", bank_name));
        basicNameValuePairList.add(new BasicNameValuePair("card_type", card_type));
        basicNameValuePairList.add(new BasicNameValuePair("phone", phone));
        basicNameValuePairList.add(new BasicNameValuePair("code", code));
        basicNameValuePairList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Observable<String> observable = Api.getApiService().bank_create_data(Api.getUrl(Api.WsMethod.bank_create_data, basicNameValuePairList),
                realname, card_no, bank_name, card_type, phone, code, PreferencesManager.getInstance().getAppUserId());
        // The same subscribe flags as send_sms are used, and only the loading text differs.
        subscribe(context, observable, listener, compose, true, true, "正在加载...");
    }
}
