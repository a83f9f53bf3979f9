/*
 * Sends the two authentication requests: a base64 image upload and the identity submission. Each
 * method puts its values into name-value pairs for Api.getUrl and passes the same values to the
 * matching ApiService call. It then hands that call to BaseModel.subscribe along with the caller's
 * lifecycle transformer, the listener and a loading message.
 */
package com.syvolin.tech.main.tab1.authentication;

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

public class AuthenticationModel<T> extends BaseModel {
    /**
     * 上传图片
     *
     * @param base64                图片base64
     * @param compose               lifecycle
     * @param observerResponseListener
     */
    public void files_upload(Context context, String base64, ObservableTransformer<T, T> compose, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("base64", base64));
        String url = Api.getUrl(Api.WsMethod.files_upload, nameValuePairs);
        // The base64 string is used twice, both in the pairs that build the URL and as a separate
        // argument to the service call, so both carry the same image data.
        subscribe(context, Api.getApiService().files_upload(url, base64), observerResponseListener, compose, true, true, "正在上传...");
    }

    public void user_authentication(Context context, String realname, String id_card_no, String id_card_pic1, String id_card_pic2, ObservableTransformer<T, T> compose, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("realname", realname));
        nameValuePairs.add(new BasicNameValuePair("id_card_no", id_card_no));
        nameValuePairs.add(new BasicNameValuePair("id_card_pic1", id_card_pic1));
        nameValuePairs.add(new BasicNameValuePair("id_card_pic2", id_card_pic2));
        // The app user id is read from PreferencesManager here and read again for the service call
        // below, and both reads go into the same request.
        nameValuePairs.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        String url = Api.getUrl(Api.WsMethod.user_authentication, nameValuePairs);
        subscribe(context, Api.getApiService().user_authentication(url, realname, id_card_no, id_card_pic1, id_card_pic2, PreferencesManager.getInstance().getAppUserId()), observerResponseListener, compose, true, true, "正在加载...");
    }
}
