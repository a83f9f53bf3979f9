/*
 * Builds the two activity requests and hands them to BaseModel.subscribe with the caller's
 * lifecycle transformer and listener. Each method puts its parameters into name-value pairs for
 * Api.getUrl and also passes the same values to the API service method one by one. The app user id
 * is read from PreferencesManager on every call.
 */
package com.syvolin.tech.main.tab1.yiFriends.activity;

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

public class YiActivityTabModel<T> extends BaseModel {

    public void activity_get_list(Context mContext, String status, String pageNo, ObservableTransformer<T, T> compose, ObserverResponseListener listener){
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("status", status));
        nameValuePairs.add(new BasicNameValuePair("is_my", ""));
        nameValuePairs.add(new BasicNameValuePair("page_no", pageNo));
        // The page size is fixed at 20 per request.
        nameValuePairs.add(new BasicNameValuePair("page_size", "20"));
        nameValuePairs.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        // The values given as arguments match the URL pairs in the same order: status, is_my, page
        // number, page size and user id.
        subscribe(mContext, Api.getApiService().activity_get_list(Api.getUrl(Api.WsMethod.activity_get_list, nameValuePairs),
                status, "", pageNo, "20", PreferencesManager.getInstance().getAppUserId()),
                listener, compose, false, false, "");
    }

    public void activity_do_join(Context mContext, String activity_id, ObservableTransformer<T, T> compose, ObserverResponseListener listener){
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("activity_id", activity_id));
        nameValuePairs.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        // The three flag arguments differ from the list request only in the first flag, which is
        // true here.
        subscribe(mContext, Api.getApiService().activity_do_join(Api.getUrl(Api.WsMethod.activity_do_join, nameValuePairs),
                activity_id, PreferencesManager.getInstance().getAppUserId()),
                listener, compose, true, false, "");
    }
}
