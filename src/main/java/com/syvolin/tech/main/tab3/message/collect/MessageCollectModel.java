/*
 * Sends the request for one page of message rows for the stored app user, and hands the response
 * to the base model's subscribe together with the caller's listener and lifecycle transformer.
 */
package com.syvolin.tech.main.tab3.message.collect;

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

public class MessageCollectModel<T> extends BaseModel {
    public void message_get_detail_list(Context context, String types, String pageNo, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> mapList = new ArrayList<>();
        mapList.add(new BasicNameValuePair("types", types));
        mapList.add(new BasicNameValuePair("page_no", pageNo));
        // Page size is fixed at 20 rows. The same four values go both into the URL built by
        // Api.getUrl and into the separate call arguments, so the two must stay in step.
        mapList.add(new BasicNameValuePair("page_size", "20"));
        mapList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().message_get_detail_list(Api.getUrl(Api.WsMethod.message_get_detail_list, mapList),
                types,
                pageNo,
                "20",
                PreferencesManager.getInstance().getAppUserId()), observerResponseListener, transformer, false, false, "");
    }

}
