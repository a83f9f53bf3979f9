/*
 * Builds the request for one page of the current user's replies and hands it to
 * BaseModel.subscribe with the caller's transformer and listener. The page size is fixed at 20,
 * and the user id is read from PreferencesManager on each call.
 */
package com.syvolin.tech.main.tab3.myReply;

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

public class MyReplyModel <T> extends BaseModel{

    public void comments_get_my_list(Context context, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener listener ){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // page_no, the size 20 and the user id are each passed twice: once in the params that
        // Api.getUrl turns into the URL, and again as direct arguments to the service method. A
        // change to one must be matched in the other.
        subscribe(context,Api.getApiService().comments_get_my_list(Api.getUrl(Api.WsMethod.comments_get_my_list, params), page_no,"20", PreferencesManager.getInstance().getAppUserId()),listener,transformer,false,false,"");
    }

}
