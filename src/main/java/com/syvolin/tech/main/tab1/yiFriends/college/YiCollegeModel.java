/*
 * Builds the request for one page of the college list, using a fixed page size of 20 and the
 * stored app user id. It hands the request to the base model's subscribe together with the
 * caller's transformer and listener.
 */
package com.syvolin.tech.main.tab1.yiFriends.college;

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

public class YiCollegeModel<T> extends BaseModel {

    public void college_get_list(Context context, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener responseListener) {
        List<NameValuePair> commonList = new ArrayList<>();
        // The same three values go into the parameter list passed to Api.getUrl and also go as
        // separate arguments to the service call.
        commonList.add(new BasicNameValuePair("page_no", page_no));
        commonList.add(new BasicNameValuePair("page_size", "20"));
        commonList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().college_get_list(Api.getUrl(Api.WsMethod.college_get_list, commonList), page_no, "20", PreferencesManager.getInstance().getAppUserId()), responseListener, transformer, false, false, "");
    }

}
