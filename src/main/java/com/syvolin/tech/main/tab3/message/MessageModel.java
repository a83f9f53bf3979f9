/*
 * Builds and starts the message-list request. The page number, a fixed page size of 20 and the
 * stored app user id go into the parameter list for Api.getUrl and are also passed as separate
 * call arguments. BaseModel.subscribe then runs the call with the given lifecycle transformer and
 * listener.
 */
package com.syvolin.tech.main.tab3.message;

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

public class MessageModel<T> extends BaseModel {

    /**
     * 消息列表
     *
     * @param context                 上下文
     * @param pageNo                  页码
     * @param transformer             生命周期绑定
     * @param observerResponseListener 回调
     */
    public void message_get_list(Context context, String pageNo, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("page_no", pageNo));
        // The page size is fixed at 20 and has to match the "20" passed as a call argument below.
        list.add(new BasicNameValuePair("page_size", "20"));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The listener receives the raw response string, which MessagePresenter checks and parses.
        subscribe(context, Api.getApiService()
                        .message_get_list(Api.getUrl(Api.WsMethod.message_get_list, list), pageNo, "20",
                                PreferencesManager.getInstance().getAppUserId()),
                observerResponseListener, transformer, false, false, "");
    }
}
