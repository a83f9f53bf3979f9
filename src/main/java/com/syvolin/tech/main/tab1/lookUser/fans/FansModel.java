/*
 * Builds and starts the request for one page of a fans or follow list. The same six values go both
 * into the pair list that Api.getUrl receives and into the service call as arguments. The page
 * size is fixed and the current user's id comes from PreferencesManager. BaseModel.subscribe then
 * runs the call with the presenter's listener and the view's lifecycle transformer.
 */
package com.syvolin.tech.main.tab1.lookUser.fans;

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

public class FansModel<T> extends BaseModel {
    /**
     * The listener receives the raw reply; the presenter handles parsing and error mapping.
     */
    public void user_get_follow_list(Context mContext, String is_my, String to_user_id, String type, String page_no, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("is_my", is_my));
        params.add(new BasicNameValuePair("to_user_id", to_user_id));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("page_no", page_no));
        // Fixed page size of 20 rows; the same literal is passed again to the service call below,
        // so both places have to change together.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        
        // Each value is sent twice, in the URL pairs and as separate arguments, in the same order
        // as the pair list.
        subscribe(mContext, Api.getApiService().user_get_follow_list(Api.getUrl(Api.WsMethod.user_get_follow_list, params), is_my, to_user_id, type, page_no, "20", PreferencesManager.getInstance().getAppUserId()), listener, lifecycleTransformer
                , false, false, "");
    }
    
}
