/*
 * Builds and sends the four network requests behind the feed screen. Each method collects the form
 * values into a NameValuePair list for Api.getUrl, passes the same values again as separate
 * arguments to the matching ApiService call, and hands the result to BaseModel.subscribe with the
 * caller's transformer and listener. Page size is fixed at 20, and app_user_id is read from
 * PreferencesManager on every call.
 */
package com.syvolin.tech.main.tab1.yiFriends.recommend;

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

public class YFRecommendModel<T> extends BaseModel {

    /**
     * Requests the topic list through the topic_get_list endpoint; the presenter's topic_get_list
     * calls this method.
     */
    public void goods_goods_collect_list(Context context, String pageNo, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no",pageNo));
        params.add(new BasicNameValuePair("page_size","20"));
        // Every value appears twice, here in params and again as an argument to the service call,
        // so adding or renaming a parameter means changing both.
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The trailing false, false, "" arguments are passed the same way in all four methods.
        subscribe(context, Api.getApiService().topic_get_list(Api.getUrl(Api.WsMethod.topic_get_list, params),pageNo,"20", PreferencesManager.getInstance().getAppUserId()), listener, transformer, false, false, "");

    }

    public void community_get_list(Context context, String keywords,String isRecommend,String sort,String topicId,String toUserId,String isCollect, String pageNo, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        // Empty strings are added like any other value, not left out; the fragment passes "" for
        // keywords, sort, topicId, toUserId and isCollect.
        params.add(new BasicNameValuePair("keywords",keywords));
        params.add(new BasicNameValuePair("is_recommend",isRecommend));
        params.add(new BasicNameValuePair("sort",sort));
        params.add(new BasicNameValuePair("topic_id",topicId));
        params.add(new BasicNameValuePair("to_user_id",toUserId));
        params.add(new BasicNameValuePair("is_collect",isCollect));
        params.add(new BasicNameValuePair("page_no",pageNo));
        params.add(new BasicNameValuePair("page_size","20"));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().community_get_list(Api.getUrl(Api.WsMethod.community_get_list, params),keywords,isRecommend,sort,topicId,toUserId,isCollect,pageNo,"20", PreferencesManager.getInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    public void like_do_like(Context context, String types,String eventId, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("types",types));
        // eventId is the id of the tapped CommunityEntity, as the fragment passes it.
        params.add(new BasicNameValuePair("event_id",eventId));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().like_do_like(Api.getUrl(Api.WsMethod.like_do_like, params),types,eventId, PreferencesManager.getInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    public void user_follow(Context context, String toUserId, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        // Carries only the target user and the current user; the new follow state comes back in
        // the response.
        params.add(new BasicNameValuePair("to_user_id",toUserId));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().user_follow(Api.getUrl(Api.WsMethod.user_follow, params),toUserId, PreferencesManager.getInstance().getAppUserId()), listener, transformer, false, false, "");
    }

}
