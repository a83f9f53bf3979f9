/*
 * Builds the bank-card list and delete requests: each call puts its parameters into a
 * NameValuePair list, turns it into a URL with Api.getUrl and a WsMethod constant, and passes the
 * observable, listener and lifecycle transformer to the inherited subscribe. The app user id is
 * read from PreferencesManager on each call.
 */
package com.syvolin.tech.main.tab3.bank;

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

public class BankModel<T> extends BaseModel {

    //管理银行卡列表
    public void bank_get_list(Context context, String pageNo, ObservableTransformer<T, T> lifecycleTransformer,
                              ObserverResponseListener lis) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("page_no", pageNo));
        // The fixed page size of "20" is written twice, here for the URL and again as an argument
        // below; the two must match.
        list.add(new BasicNameValuePair("page_size", "20"));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().bank_get_list(Api.getUrl(Api.WsMethod.bank_get_list, list), pageNo, "20",
                PreferencesManager.getInstance().getAppUserId()), lis, lifecycleTransformer, false, false, "");
    }

    //删除银行卡
    public void bank_delete_data(Context context, String id, ObservableTransformer<T, T> lifecycleTransformer,
                                 ObserverResponseListener lis) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("id", id));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The delete passes true as the first flag to subscribe, while the list request passes
        // false.
        subscribe(context, Api.getApiService().bank_delete_data(Api.getUrl(Api.WsMethod.bank_delete_data, list),
                id, PreferencesManager.getInstance().getAppUserId()), lis, lifecycleTransformer, true, false, "");
    }
}
