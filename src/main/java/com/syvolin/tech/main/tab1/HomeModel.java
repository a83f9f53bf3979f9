/*
 * Builds the request for each home-screen list call and hands the resulting observable to the
 * inherited subscribe helper, together with the lifecycle transformer and the caller's listener.
 * Each request carries the app user id read from PreferencesManager. The same values go into the
 * name-value list used to build the URL and are also passed as separate arguments to the API
 * method.
 */
package com.syvolin.tech.main.tab1;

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

public class HomeModel<T> extends BaseModel {
    public void banner_get_list(final Context context, ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().banner_get_list(Api.getUrl(Api.WsMethod.banner_get_list, params), PreferencesManager.getInstance().getAppUserId()), listener, bindLifecycle, true, false, "");
    }

    public void order_get_list(final Context context, String status, String order_no, String page_no, ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("status", status));
        params.add(new BasicNameValuePair("order_no", order_no));
        // Sort, area code and amount are fixed at "0", "" and "0", and page_size is fixed at "20",
        // so callers only choose the status, order number and page. The same literals are repeated
        // in the API call below and must be changed together.
        params.add(new BasicNameValuePair("sort", "0"));
        params.add(new BasicNameValuePair("area_code", ""));
        params.add(new BasicNameValuePair("amount", "0"));
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().order_get_list(Api.getUrl(Api.WsMethod.order_get_list, params), status, order_no, "0", "", "0", page_no, "20", PreferencesManager.getInstance().getAppUserId()), listener, bindLifecycle, false, false, "");

    }

}
