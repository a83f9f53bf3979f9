/*
 * Builds the three profile requests (load user data, update profile fields, upload a base64 file)
 * and hands each to BaseModel.subscribe with the caller's transformer and listener. Each request's
 * values go both into the list that Api.getUrl turns into the URL and, as direct arguments, to the
 * service method. The two user requests read the user id from PreferencesManager at call time.
 */
package com.syvolin.tech.main.tab3.person;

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

public class PersonModel <T> extends BaseModel{

    public void user_get_data(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener ){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // Prints the built URL to standard output each time user data is loaded.
        System.out.println("======"+Api.getUrl(Api.WsMethod.user_get_data, params));
        // The last three arguments here are false, true and a loading message. files_upload passes
        // true, true and an upload message instead, and their effect is decided inside
        // BaseModel.subscribe.
        subscribe(context,Api.getApiService().user_get_data(Api.getUrl(Api.WsMethod.user_get_data, params), PreferencesManager.getInstance().getAppUserId()),listener,transformer,false,true,"正在加载...");
    }

    public void user_updata_data(Context context,String picture, String nickname, String gender, String email, ObservableTransformer<T, T> transformer, ObserverResponseListener listener ){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("picture", picture));
        params.add(new BasicNameValuePair("nickname", nickname));
        params.add(new BasicNameValuePair("gender", gender));
        params.add(new BasicNameValuePair("email", email));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The service call takes its values in the order picture, nickname, gender, email, user
        // id, matching the params above. A change to one list must be matched in the other.
        subscribe(context,Api.getApiService().user_updata_data(Api.getUrl(Api.WsMethod.user_updata_data, params),picture,nickname,gender,email, PreferencesManager.getInstance().getAppUserId()),listener,transformer,false,true,"正在加载...");
    }

    public void files_upload(Context context,String base64, ObservableTransformer<T, T> transformer, ObserverResponseListener listener ){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("base64", base64));
        // The full base64 string goes into the URL params and is passed again as the service
        // argument. This request sends no user id.
        subscribe(context,Api.getApiService().files_upload(Api.getUrl(Api.WsMethod.files_upload,params),base64),listener,transformer,true,true,"正在上传...");
    }

}
