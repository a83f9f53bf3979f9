/*
 * Builds and subscribes the login and SMS requests. Each one puts its parameters into a list,
 * passes them with the method to Api.getUrl, and hands that value plus the same raw arguments to
 * the API service.
 */
package com.syvolin.tech.main.user.binding;

import android.content.Context;

import com.syvolin.tech.api.Api;
import com.syvolin.tech.base.BaseModel;
import com.syvolin.tech.base.ObserverResponseListener;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BindingModel<T> extends BaseModel {

    /**
     * 登录API
     */
    public void user_login(Context context, String phone,String smscode,String openid, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("phone", phone));
        nameValuePairs.add(new BasicNameValuePair("code", smscode));
        nameValuePairs.add(new BasicNameValuePair("openid", openid));
        // user_type is always "1", both in the list given to Api.getUrl and in the service call.
        nameValuePairs.add(new BasicNameValuePair("user_type", "1"));
        String ts = Api.getUrl(Api.WsMethod.user_login, nameValuePairs);
        Observable observable = Api.getApiService().user_login(ts, phone,smscode,openid,"1");
        // The same transformer and listener from the presenter are used, with a loading message
        // shown while the request runs.
        subscribe(context, observable, listener, transformer, true, true, "正在加载...");
    }

    /**
     * 发送短信验证码API
     */
    public void send_sms(Context context, String phone, String type, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("phone", phone));
        nameValuePairs.add(new BasicNameValuePair("type", type));
        String ts = Api.getUrl(Api.WsMethod.send_sms, nameValuePairs);
        Observable observable = Api.getApiService().send_sms(ts, phone, type);
        // Same path as user_login but with phone and type, and a "sending" message.
        subscribe(context, observable, listener, transformer, true, true, "正在发送...");
    }
}
