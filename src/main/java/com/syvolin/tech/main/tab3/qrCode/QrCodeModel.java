/*
 * Builds the invite-info request. It puts the stored user id into a name-value list for Api.getUrl
 * and also passes that id straight to the service call. BaseModel.subscribe then runs the request
 * through the given lifecycle transformer and reports to the subscriber, with the "正在加载..."
 * loading text.
 */
package com.syvolin.tech.main.tab3.qrCode;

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

public class QrCodeModel<T> extends BaseModel {


    public void user_get_invite_info(Context mActivity, ObservableTransformer<T, T> transformer,
                                     ObserverResponseListener subscriber) {
        List<NameValuePair> mList = new ArrayList<>();
        // The user id is read from PreferencesManager twice, once for the URL parameters and once
        // as the service argument.
        mList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(mActivity, Api.getApiService().user_get_invite_info(Api.getUrl(Api.WsMethod.user_get_invite_info, mList),
                PreferencesManager.getInstance().getAppUserId()),
                subscriber, transformer, false, true, "正在加载...");
    }
}
