/*
 * Sends three login-related requests. Each method builds name/value pairs, turns them into a URL
 * with Api.getUrl, and calls the matching service method with the same values again as arguments.
 * It then passes the observable to BaseModel.subscribe together with the caller's transformer and
 * listener, two true flags and a status text.
 */
package com.syvolin.tech.main.user;

import android.content.Context;

import com.syvolin.tech.api.Api;
import com.syvolin.tech.base.BaseModel;
import com.syvolin.tech.base.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginModel<T> extends BaseModel {

    public void user_login(Context context, String phone, String code, String openId, ObservableTransformer<T, T> transformer, ObserverResponseListener getDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("openid", openId));
        // user_type is fixed at "1", both in the URL pairs and as the service's last argument, so
        // the two must change together.
        params.add(new BasicNameValuePair("user_type", "1"));
        // Every value appears twice, once in the URL and once as a service argument; editing only
        // one side makes them disagree.
        subscribe(context, Api.getApiService(). user_login(Api.getUrl(Api.WsMethod.user_login, params), phone, code, openId, "1"),
                getDataListener, transformer, true, true, "正在加载...");
    }

    public void send_sms(Context context, String phone, String type, ObservableTransformer<T, T> transformer, ObserverResponseListener getDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phone", phone));
        // type is passed through unchecked; the caller decides which SMS purpose it names.
        params.add(new BasicNameValuePair("type", type));
        subscribe(context, Api.getApiService(). send_sms(Api.getUrl(Api.WsMethod.send_sms, params), phone, type),
                getDataListener, transformer, true, true, "正在发送...");
    }

    public void user_login_weixin(Context context, String openId, ObservableTransformer<T, T> transformer, ObserverResponseListener getDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // Unlike user_login, this sends only openid and the fixed user_type, with no phone or
        // code.
        params.add(new BasicNameValuePair("openid", openId));
        params.add(new BasicNameValuePair("user_type", "1"));
        subscribe(context, Api.getApiService(). user_login_weixin(Api.getUrl(Api.WsMethod.user_login_weixin, params), openId, "1"),
                getDataListener, transformer, true, true, "正在加载...");
    }

}
