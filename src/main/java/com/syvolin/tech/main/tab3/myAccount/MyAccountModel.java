/*
 * Builds the requests for a user's paged earnings and withdrawal records. Each method puts
 * page_no, a fixed page_size of 20 and the stored app user id into a name-value list. Api.getUrl
 * turns that list and the method name into a URL, and the URL plus the same three values go to the
 * matching ApiService call. The resulting Observable is handed to BaseModel.subscribe with the
 * caller's transformer and listener.
 */
package com.syvolin.tech.main.tab3.myAccount;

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

public class MyAccountModel<T> extends BaseModel {

    //用户获取收益记录
    public void user_get_trade_list(Context context, String page_no,
                                    ObservableTransformer<T, T> transformer,
                                    ObserverResponseListener listener) {

        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at 20 and must match the "20" passed to the service call below,
        // so the URL and the call arguments agree.
        nameValuePairs.add(new BasicNameValuePair("page_size", "20"));
        nameValuePairs.add(new BasicNameValuePair("app_user_id",
                PreferencesManager.getInstance().getAppUserId()));
        String utlApi = Api.getUrl(Api.WsMethod.user_get_trade_list, nameValuePairs);

        // The user id is read again from PreferencesManager rather than reused, so both reads must
        // return the same value for the URL and the arguments to match.
        Observable observable = Api.getApiService().user_get_trade_list(
                utlApi,
                page_no,
                "20",
                PreferencesManager.getInstance().getAppUserId());

        subscribe(context, observable, listener, transformer, false, false, "");

    }

    //用户获取提现记录
    public void user_get_withdraw_list(Context context, String page_no,
                                      ObservableTransformer<T, T> transformer,
                                      ObserverResponseListener listener) {

        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("page_no", page_no));
        nameValuePairs.add(new BasicNameValuePair("page_size", "20"));
        nameValuePairs.add(new BasicNameValuePair("app_user_id",
                PreferencesManager.getInstance().getAppUserId()));
        // Identical to the earnings request except for the WsMethod used for the URL and the
        // service method called.
        String utlApi = Api.getUrl(Api.WsMethod.user_get_withdraw_list, nameValuePairs);

        Observable observable = Api.getApiService().user_get_withdraw_list(
                utlApi,
                page_no,
                "20",
                PreferencesManager.getInstance().getAppUserId());

        subscribe(context, observable, listener, transformer, false, false, "");

    }


}
