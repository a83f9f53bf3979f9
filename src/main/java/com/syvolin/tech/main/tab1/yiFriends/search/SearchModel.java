/*
 * Builds the user search request and passes it to the base model's subscribe, together with the
 * caller's lifecycle transformer and listener.
 */
package com.syvolin.tech.main.tab1.yiFriends.search;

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

public class SearchModel<T> extends BaseModel {
    public void user_get_list(Context context, String keywords, String pageNo, ObservableTransformer<T, T> transformer,
                              ObserverResponseListener listener) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("keywords", keywords));
        pairs.add(new BasicNameValuePair("page_no", pageNo));
        // Page size is fixed at 20 rows.
        pairs.add(new BasicNameValuePair("page_size", "20"));
        pairs.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The same four values are passed twice: as pairs to Api.getUrl and as the call's own
        // arguments.
        subscribe(context, Api.getApiService().user_get_list(Api.getUrl(Api.WsMethod.user_get_list, pairs),
                keywords, pageNo, "20", PreferencesManager.getInstance().getAppUserId()), listener, transformer, false, false, "");
    }

}
