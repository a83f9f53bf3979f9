/*
 * Builds the feedback request for the given text and the stored app user id, then subscribes to it
 * through the base model, passing the caller's transformer and listener with a loading message.
 */
package com.syvolin.tech.main.tab3.setting.feedback;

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

public class FeedbackModel<T> extends BaseModel {


    /**
     * 创建意见反馈
     * @param context
     * @param _contents
     * @param transformer
     * @param listener
     */
    public void user_create_feedback(Context context, String _contents, ObservableTransformer<T, T> transformer, ObserverResponseListener listener)
    {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("contents",_contents));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The text and user id appear twice: as query pairs handed to Api.getUrl to build the URL,
        // and again as direct arguments to the service call.
        subscribe(context, Api.getApiService().user_create_feedback(Api.getUrl(Api.WsMethod.user_create_feedback,params),_contents,PreferencesManager.getInstance().getAppUserId()), listener, transformer, true, true, "正在加载...");
    }
}
