/*
 * Builds the two network requests for the details screen. Each one lists its parameters, the
 * activity id plus the stored app user id, and turns them into a request URL with Api.getUrl. It
 * then passes that URL and the same values to the matching service call and subscribes with the
 * caller's listener and lifecycle transformer. The join request names the id parameter
 * "activity_id", where the fetch uses "id".
 */
package com.syvolin.tech.main.tab1.yiFriends.activity.details;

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

public class YiActivityDetailsModel<T> extends BaseModel {

    /**
     * The listener receives the raw response string, which the presenter parses.
     */
    public void activity_get_data(Context context, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> mList = new ArrayList<>();
        mList.add(new BasicNameValuePair("id", id));
        mList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        String url = Api.getUrl(Api.WsMethod.activity_get_data, mList);
        subscribe(context, Api.getApiService().activity_get_data(url, id, PreferencesManager.getInstance().getAppUserId()), listener, transformer, true, false, "");
    }

    /**
     * The id here is the same activity id the screen was opened with.
     */
    public void activity_do_join(Context context, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> mList = new ArrayList<>();
        mList.add(new BasicNameValuePair("activity_id", id));
        mList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        String url = Api.getUrl(Api.WsMethod.activity_do_join, mList);
        subscribe(context, Api.getApiService().activity_do_join(url, id, PreferencesManager.getInstance().getAppUserId()), listener, transformer, true, false, "");
    }
}
