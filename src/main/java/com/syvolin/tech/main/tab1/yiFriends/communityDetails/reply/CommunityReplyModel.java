/*
 * Builds and sends the three reply-screen requests: like, reply list and reply post. Each method
 * puts its parameters and the stored app user id into a name/value list for Api.getUrl with its
 * WsMethod. It then passes the same values again as separate arguments to the matching service
 * call, and hands the observable, listener and transformer to subscribe from BaseModel. No state
 * is kept between calls.
 */
package com.syvolin.tech.main.tab1.yiFriends.communityDetails.reply;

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

/**
 * The type parameter only types the transformer argument of each request.
 */
public class CommunityReplyModel<T> extends BaseModel {

    public void like_do_like(
            Context context,
            String types,
            String event_id,
            ObservableTransformer<T, T> transformer,
            ObserverResponseListener listener
    ) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("types", types));
        list.add(new BasicNameValuePair("event_id", event_id));
        // The app user id is read from PreferencesManager twice: once for the URL list and once
        // for the service argument.
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(
                context,
                Api.getApiService().like_do_like(
                        Api.getUrl(Api.WsMethod.like_do_like, list), types, event_id,PreferencesManager.getInstance().getAppUserId()),
                listener,
                transformer, false, false, "");
    }

    public void comments_get_list(
            Context context,
            String community_id,
            String comments_id,
            String page_no,
            ObservableTransformer<T, T> transformer,
            ObserverResponseListener listener
    ) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("community_id", community_id));
        list.add(new BasicNameValuePair("comments_id", comments_id));
        list.add(new BasicNameValuePair("page_no", page_no));
        // Page size is fixed at 20 both in the URL list and in the service arguments, so the two
        // must change together.
        list.add(new BasicNameValuePair("page_size", "20"));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(
                context,
                Api.getApiService().comments_get_list(
                        Api.getUrl(Api.WsMethod.comments_get_list, list), community_id, comments_id, page_no, "20"
                        ,PreferencesManager.getInstance().getAppUserId()),
                listener,
                transformer, false, false, "");
    }

    public void comments_create_data(
            Context context,
            String community_id,
            String comments_id,
            String receive_user_id,
            String contents,
            ObservableTransformer<T, T> transformer,
            ObserverResponseListener listener
    ) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("community_id", community_id));
        list.add(new BasicNameValuePair("comments_id", comments_id));
        list.add(new BasicNameValuePair("receive_user_id", receive_user_id));
        list.add(new BasicNameValuePair("contents", contents));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // Differs from the other two requests only in the first boolean passed to subscribe, which
        // is true here.
        subscribe(
                context,
                Api.getApiService().comments_create_data(
                        Api.getUrl(Api.WsMethod.comments_create_data, list), community_id, comments_id, receive_user_id, contents
                        ,PreferencesManager.getInstance().getAppUserId()),
                listener,
                transformer, true, false, "");
    }

}
