/*
 * Builds and sends the network calls for the community detail screen. Each method puts its
 * arguments plus the stored app user id into a name/value list. Api.getUrl turns that list into a
 * request URL for the matching WsMethod, and the same values are also passed one by one to the
 * service method. The resulting observable goes to the inherited subscribe together with the
 * caller's lifecycle transformer and response listener. Results come back only through that
 * listener, never as return values.
 */
package com.syvolin.tech.main.tab1.yiFriends.communityDetails;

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
 * T is the stream item type, and it matches the transformer the view supplies.
 */
public class CommunityDetailsModel<T> extends BaseModel {
    public void community_get_data(Context context, String id, final ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener listener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        // The parameter list feeds only Api.getUrl. The service call gets the same values again as
        // separate arguments, so the two must stay in step.
        paramsList.add(new BasicNameValuePair("id", id));
        paramsList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The user id is read again here instead of reusing the list entry. Both reads come from
        // the same preferences instance. This call passes true as the first subscribe flag, as do
        // comments_create_data and community_delete_data. The other four pass false.
        subscribe(context, Api.getApiService().community_get_data(Api.getUrl(Api.WsMethod.community_get_data, paramsList), id, PreferencesManager.getInstance().getAppUserId()), listener, bindLifecycle, true, false, "");

    }

    /**
     * The value is named type here and types on the wire. The presenter sends it back to the view
     * so the result can be matched to the kind of like.
     */
    public void like_do_like(Context context, String type, String event_id, final ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener listener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("types", type));
        paramsList.add(new BasicNameValuePair("event_id", event_id));
        paramsList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().like_do_like(Api.getUrl(Api.WsMethod.like_do_like, paramsList), type, event_id, PreferencesManager.getInstance().getAppUserId()), listener, bindLifecycle, false, false, "");

    }

    /**
     * The followed user goes out as to_user_id, and the acting user as app_user_id.
     */
    public void user_follow(Context context, String toUserId, final ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("to_user_id", toUserId));
        paramsList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().user_follow(Api.getUrl(Api.WsMethod.user_follow, paramsList), toUserId, PreferencesManager.getInstance().getAppUserId()), observerResponseListener, bindLifecycle, false, false, "");

    }

    /**
     * Asks for one page of comments for a community post, optionally under one comment.
     */
    public void comments_get_list(Context context, String community_id, String comments_id, String page_no, final ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("community_id", community_id));
        paramsList.add(new BasicNameValuePair("comments_id", comments_id));
        paramsList.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at "20" here and again in the service call below. Changing one
        // without the other would make the URL and the request arguments disagree.
        paramsList.add(new BasicNameValuePair("page_size", "20"));
        paramsList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().comments_get_list(Api.getUrl(Api.WsMethod.comments_get_list, paramsList), community_id, comments_id, page_no, "20", PreferencesManager.getInstance().getAppUserId()), observerResponseListener, bindLifecycle, false, false, "");
    }

    /**
     * Sends a new comment. Here receive_user_id is the user being replied to, and contents is the
     * text as typed.
     */
    public void comments_create_data(Context context, String community_id, String comments_id, String receive_user_id, String contents, final ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("community_id", community_id));
        paramsList.add(new BasicNameValuePair("comments_id", comments_id));
        paramsList.add(new BasicNameValuePair("receive_user_id", receive_user_id));
        paramsList.add(new BasicNameValuePair("contents", contents));
        paramsList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The contents string is passed as is, both into the URL parameters and as an argument. No
        // trimming or empty check happens here.
        subscribe(context, Api.getApiService().comments_create_data(Api.getUrl(Api.WsMethod.comments_create_data, paramsList), community_id, comments_id, receive_user_id, contents, PreferencesManager.getInstance().getAppUserId()), observerResponseListener, bindLifecycle, true, false, "");
    }

    /**
     * Only a collect_id and the user id are sent. Whether the call adds or removes a collect is
     * left to the server's answer.
     */
    public void like_do_collect(Context context, String collect_id, final ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("collect_id", collect_id));
        paramsList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().like_do_collect(Api.getUrl(Api.WsMethod.like_do_collect, paramsList), collect_id, PreferencesManager.getInstance().getAppUserId()), observerResponseListener, bindLifecycle, false, false, "");

    }

    /**
     * Deletes a community post by id on behalf of the stored app user.
     */
    public void community_delete_data(Context context, String id, final ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("id", id));
        paramsList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().community_delete_data(Api.getUrl(Api.WsMethod.community_delete_data, paramsList), id, PreferencesManager.getInstance().getAppUserId()), observerResponseListener, bindLifecycle, true, false, "");
    }
}
