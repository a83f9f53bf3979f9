/*
 * Builds the four network requests behind a post: image upload, post creation, post update and
 * post lookup. Each method puts its fields into a name–value list that is used only to build the
 * request URL through Api.getUrl. It then passes the same values again as separate arguments to
 * the API service. The resulting string Observable goes to the base subscribe together with the
 * caller's lifecycle transformer and listener. Every request except the upload also sends the
 * signed-in user's id, read from PreferencesManager.
 */
package com.syvolin.tech.main.tab1.yiFriends.addCommunity;

import android.content.Context;

import com.syvolin.tech.api.Api;
import com.syvolin.tech.base.BaseModel;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.utils.PreferencesManager;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AddCommunityModel<T> extends BaseModel {

    /**
     * 上传图片
     * @param mContext
     * @param content
     * @param transformer
     * @param listener
     */
    public void files_upload(Context mContext, String content, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        // The full Base64 text goes both into the list passed to Api.getUrl and into the service
        // call itself.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("base64", content));

        Observable<String> observable = Api.getApiService().files_upload(Api.getUrl(Api.WsMethod.files_upload, list), content);
        // Upload, create and update pass false, then true, then a message to subscribe;
        // community_get_data passes true, then false, then an empty message.
        subscribe(mContext,observable,listener,transformer,false,true,"正在上传...");
    }


    /**
     * 创建帖子/话题
     * @param mContext
     * @param id
     * @param topic_id
     * @param title
     * @param contents
     * @param pic_url
     * @param transformer
     * @param listener
     */
    public void community_create_data(Context mContext, String id, String topic_id, String title, String contents, String pic_url, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        // The field order here matches the positional argument order of the service call below.
        // For a new post, id is the "0" set by the activity.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("id", id));
        list.add(new BasicNameValuePair("topic_id", topic_id));
        list.add(new BasicNameValuePair("title", title));
        list.add(new BasicNameValuePair("contents", contents));
        list.add(new BasicNameValuePair("pic_url", pic_url));
        // The user id is read from PreferencesManager once for this list and again for the call
        // argument.
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        Observable<String> observable = Api.getApiService().community_create_data(
                Api.getUrl(Api.WsMethod.community_create_data, list),
                id, topic_id, title, contents, pic_url, PreferencesManager.getInstance().getAppUserId());
        subscribe(mContext,observable,listener,transformer,false,true,"正在加载...");
    }

    /**
     * 更新帖子
     * @param mContext
     * @param id
     * @param topic_id
     * @param title
     * @param contents
     * @param pic_url
     * @param transformer
     * @param listener
     */
    public void community_update_data(Context mContext, String id, String topic_id, String title, String contents, String pic_url, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        // Same fields and order as creation; only the endpoint and the service method differ.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("id", id));
        list.add(new BasicNameValuePair("topic_id", topic_id));
        list.add(new BasicNameValuePair("title", title));
        list.add(new BasicNameValuePair("contents", contents));
        list.add(new BasicNameValuePair("pic_url", pic_url));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        Observable<String> observable = Api.getApiService().community_update_data(
                Api.getUrl(Api.WsMethod.community_update_data, list),
                id, topic_id, title, contents, pic_url, PreferencesManager.getInstance().getAppUserId());
        subscribe(mContext,observable,listener,transformer,false,true,"正在加载...");
    }

    /**
     * 获取帖子信息
     * @param mContext
     * @param id
     * @param transformer
     * @param listener
     */
    public void community_get_data(Context mContext, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("id", id));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        Observable<String> observable = Api.getApiService().community_get_data(
                Api.getUrl(Api.WsMethod.community_get_data, list),
                id, PreferencesManager.getInstance().getAppUserId());
        // The lookup sends only the id and the user id, with the opposite flag pair and no
        // message.
        subscribe(mContext,observable,listener,transformer,true,false,"");
    }
}
