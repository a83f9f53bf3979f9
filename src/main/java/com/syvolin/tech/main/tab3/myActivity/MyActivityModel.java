/*
 * Sends the activity list request. The parameters go into a name-value list for Api.getUrl, and
 * the same values go by position to the service method. The inherited subscribe then runs the call
 * with the caller's transformer and listener.
 */
package com.syvolin.tech.main.tab3.myActivity;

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

public class MyActivityModel<T> extends BaseModel {
      public void activity_get_list(Context context, String status,String page_no,ObservableTransformer<T, T> observable, ObserverResponseListener observer){
            List<NameValuePair> parameters = new ArrayList<>();
            parameters.add(new BasicNameValuePair("status", status));
            // is_my is fixed to "1" and page_size to 20, and both are repeated as literals in the
            // service call. The order of arguments there is status, is_my, page_no, page_size,
            // then the user id.
            parameters.add(new BasicNameValuePair("is_my", "1"));
            parameters.add(new BasicNameValuePair("page_no", page_no));
            parameters.add(new BasicNameValuePair("page_size", "20"));
            parameters.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
            subscribe(context, Api.getApiService().activity_get_list(Api.getUrl(Api.WsMethod.activity_get_list, parameters), status,"1", page_no,"20", PreferencesManager.getInstance().getAppUserId()), observer, observable, false, false, "");

      }

}
