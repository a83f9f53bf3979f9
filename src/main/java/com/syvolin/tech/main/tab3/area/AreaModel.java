/*
 * Builds and sends the address-book requests: for each operation it collects the parameters into a
 * NameValuePair list, turns that list into a URL with Api.getUrl and the matching WsMethod
 * constant, and passes the resulting API observable, the caller's listener and the lifecycle
 * transformer to the inherited subscribe. The user id is read from PreferencesManager on every
 * call, so requests always use whoever is stored at that moment.
 */
package com.syvolin.tech.main.tab3.area;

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
 * The type parameter only ties the lifecycle transformer to the subscribe call; the class holds no
 * state of its own.
 */
public class AreaModel<T> extends BaseModel {

    //获取地址列表
    public void user_get_area_list(Context context, String pageNo, ObservableTransformer<T, T> lifecycleTransformer,
                                   ObserverResponseListener lis) {
        // The list feeds only Api.getUrl; the same values are passed again one by one to the API
        // method.
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("page_no", pageNo));
        // The page size is the literal "20" here and again in the argument below; changing one
        // without the other makes the URL and the parameters disagree.
        list.add(new BasicNameValuePair("page_size", "20"));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().user_get_area_list(Api.getUrl(Api.WsMethod.user_get_area_list, list), pageNo, "20",
                PreferencesManager.getInstance().getAppUserId()), lis, lifecycleTransformer, false, false, "");
    }

    //添加地址
    public void user_create_area(Context context, String province, String province_code, String city, String city_code, String area_name, String area_code,
                                 ObservableTransformer<T, T> lifecycleTransformer,
                                 ObserverResponseListener lis) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("province", province));
        list.add(new BasicNameValuePair("province_code", province_code));
        list.add(new BasicNameValuePair("city", city));
        list.add(new BasicNameValuePair("city_code", city_code));
        list.add(new BasicNameValuePair("area_name", area_name));
        list.add(new BasicNameValuePair("area_code", area_code));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // Create and delete pass true as the first flag to subscribe, while the list request
        // passes false.
        subscribe(context, Api.getApiService().user_create_area(Api.getUrl(Api.WsMethod.user_create_area, list), province,
                province_code, city, city_code, area_name, area_code, PreferencesManager.getInstance().getAppUserId()), lis, lifecycleTransformer, true, false, "");
    }

    //删除地址
    public void user_delete_area(Context context, String id, ObservableTransformer<T, T> lifecycleTransformer,
                                 ObserverResponseListener lis) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        // Only the record id and the current user id are needed to remove an address.
        list.add(new BasicNameValuePair("id", id));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().user_delete_area(Api.getUrl(Api.WsMethod.user_delete_area, list),
                id, PreferencesManager.getInstance().getAppUserId()), lis, lifecycleTransformer, true, false, "");
    }


}
