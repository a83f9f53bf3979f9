/*
 * Builds the two footprint requests and hands each to BaseModel.subscribe with the caller's
 * lifecycle transformer and response listener. Both requests read the app user id from
 * PreferencesManager. The same values go both into the name-value list passed to Api.getUrl and as
 * separate arguments to the API service call.
 */
package com.syvolin.tech.main.tab3.myFootprint;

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

public class MyFootprintModel<T> extends BaseModel {

    public void user_get_footprint_list(Context context, String pageNo, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", pageNo));
        // The page size is fixed at 20, and the same literal is passed again in the service call
        // below, so both must change together.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The listener receives the raw response string, which the presenter parses.
        subscribe(context,Api.getApiService().user_get_footprint_list(Api.getUrl(Api.WsMethod.user_get_footprint_list, params),pageNo,"20",PreferencesManager.getInstance().getAppUserId()),listener,transformer,false,false,"");
    }

    public void user_delete_footprint_data(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        List<NameValuePair> params = new ArrayList<>();
        // The delete request takes only the user id; it has no page arguments and covers that
        // user's whole record.
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context,Api.getApiService().user_delete_footprint_data(Api.getUrl(Api.WsMethod.user_delete_footprint_data, params),PreferencesManager.getInstance().getAppUserId()),listener,transformer,false,false,"");
    }
}
