/*
 * Builds and starts the request for one activity signup's details, sending the given id together
 * with the stored app user id.
 */
package com.syvolin.tech.main.tab3.myActivity.details;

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

public class MyActivityDetailsModel<T> extends BaseModel {

    public void activity_get_my_data(Context context, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener responseListener) {
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        // The same id and app_user_id go both into the name-value list that Api.getUrl uses to
        // build the request URL and as separate arguments to the service method.
        nameValuePairList.add(new BasicNameValuePair("id", id));
        nameValuePairList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().activity_get_my_data(Api.getUrl(Api.WsMethod.activity_get_my_data, nameValuePairList), id, PreferencesManager.getInstance().getAppUserId()), responseListener, transformer, false, true, "正在加载...");
    }
}
