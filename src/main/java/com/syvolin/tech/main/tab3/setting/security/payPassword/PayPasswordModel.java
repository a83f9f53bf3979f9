/*
 * Builds and sends the four requests for the payment-password screen. Each method collects its
 * parameters as name-value pairs for Api.getUrl and passes the same values again to the matching
 * ApiService call. It then hands that observable to the inherited subscribe with the caller's
 * lifecycle transformer and listener. Where a request needs the user id, it is read from
 * PreferencesManager when the call is made.
 */
package com.syvolin.tech.main.tab3.setting.security.payPassword;

import android.content.Context;

import com.syvolin.tech.api.Api;
import com.syvolin.tech.base.BaseModel;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.utils.PreferencesManager;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PayPasswordModel<T> extends BaseModel {

    /**
     * The only request here that passes false as the first subscribe flag; the other three pass
     * true.
     */
    public void user_get_data(Context context, ObservableTransformer<T, T> tObservableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        String url = Api.getUrl(Api.WsMethod.user_get_data, paramsList);
        // The user id is the only parameter, so the request depends entirely on what
        // PreferencesManager holds at that moment.
        subscribe(context, Api.getApiService().user_get_data(url, PreferencesManager.getInstance().getAppUserId()), observerResponseListener, tObservableTransformer, false, true, "正在加载...");
    }

    /**
     * Builds the same code-check request as ChangePhoneModel.user_confrim_code: the code plus the
     * stored user id.
     */
    public void user_confrim_code(Context context, String code, ObservableTransformer<T, T> tObservableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("code", code));
        paramsList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        String url = Api.getUrl(Api.WsMethod.user_confrim_code, paramsList);
        subscribe(context, Api.getApiService().user_confrim_code(url, code, PreferencesManager.getInstance().getAppUserId()), observerResponseListener, tObservableTransformer, true, true, "正在加载...");
    }

    /**
     * phone and type go to the service as given. PayPasswordActivity always sends type "1".
     */
    public void send_sms(Context context, String phone, String type, ObservableTransformer<T, T> tObservableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("phone", phone));
        paramsList.add(new BasicNameValuePair("type", type));
        String url = Api.getUrl(Api.WsMethod.send_sms, paramsList);
        subscribe(context, Api.getApiService().send_sms(url, phone, type), observerResponseListener, tObservableTransformer, true, true, "正在发送...");
    }

    /**
     * The password goes into both the URL parameters and the service call, together with the
     * stored user id.
     */
    public void user_update_trade_password(Context context, String password, ObservableTransformer<T, T> tObservableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("password", password));
        paramsList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        String url = Api.getUrl(Api.WsMethod.user_update_trade_password, paramsList);
        subscribe(context, Api.getApiService().user_update_trade_password(url, password, PreferencesManager.getInstance().getAppUserId()), observerResponseListener, tObservableTransformer, true, true, "正在加载...");
    }
}
