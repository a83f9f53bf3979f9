/*
 * Builds the two message-comment requests: one fetches a page of message entries and one posts a
 * reply comment. Each is handed to the inherited subscribe together with the caller's lifecycle
 * transformer and listener. Each method collects its parameters twice: once as name-value pairs
 * passed to Api.getUrl, and again as separate arguments to the service call. The current app user
 * id, read from PreferencesManager, is added to both.
 */
package com.syvolin.tech.main.tab3.message.comment;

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
 * 消息中心-评论
 */

public class MessageCommentModel<T> extends BaseModel {
    public void message_get_detail_list(Context context, String types, String page_no, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        List<NameValuePair> parmas = new ArrayList<>();
        parmas.add(new BasicNameValuePair("types", types));
        parmas.add(new BasicNameValuePair("page_no", page_no));
        // Page size is fixed at 20, and the same literal is passed again in the service call
        // below.
        parmas.add(new BasicNameValuePair("page_size", "20"));
        parmas.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        subscribe(context, Api.getApiService().message_get_detail_list(Api.getUrl(Api.WsMethod.message_get_detail_list, parmas), types, page_no, "20", PreferencesManager.getInstance().getAppUserId()), listener, lifecycleTransformer, false, false, "");

    }


    public void comments_create_data(Context context, String community_id, String comments_id, String receive_user_id, String contents, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        List<NameValuePair> parmas = new ArrayList<>();
        parmas.add(new BasicNameValuePair("community_id", community_id));
        parmas.add(new BasicNameValuePair("comments_id", comments_id));
        parmas.add(new BasicNameValuePair("receive_user_id", receive_user_id));
        parmas.add(new BasicNameValuePair("contents", contents));
        parmas.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        // Differs from the list call only in the first boolean passed to subscribe, which is true
        // here.
        subscribe(context, Api.getApiService().comments_create_data(Api.getUrl(Api.WsMethod.comments_create_data, parmas), community_id, comments_id, receive_user_id, contents, PreferencesManager.getInstance().getAppUserId()), listener, lifecycleTransformer, true, false, "");

    }

}
