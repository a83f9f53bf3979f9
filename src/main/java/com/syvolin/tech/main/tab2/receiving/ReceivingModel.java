/*
 * Builds and starts the two network requests behind the receiving list: a filtered, paged order
 * query and a fetch of the user's areas. Each method collects its arguments plus the stored app
 * user id into a name-value list and has Api.getUrl build the request URL from that list. It then
 * passes the same values again to the matching service call. Finally it hands the resulting
 * observable to the base class's subscribe, together with the caller's lifecycle transformer and
 * listener.
 */
package com.syvolin.tech.main.tab2.receiving;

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

public class ReceivingModel<T> extends BaseModel {

    /**
     * 获取订单列表
     * @param context
     * @param status
     * @param orderNo
     * @param sort
     * @param areaCode
     * @param amount
     * @param pageNo
     * @param transformer
     * @param listener
     */
    public void order_get_list(Context context, String status, String orderNo , String sort ,
                               String areaCode , String amount , String pageNo ,
                               ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("status", status));
        params.add(new BasicNameValuePair("order_no", orderNo));
        params.add(new BasicNameValuePair("sort", sort));
        params.add(new BasicNameValuePair("area_code", areaCode));
        params.add(new BasicNameValuePair("amount", amount));
        params.add(new BasicNameValuePair("page_no", pageNo));
        // The page size is fixed at "20", and the same literal is passed again in the service call
        // below, so changing the page size means editing both places.
        params.add(new BasicNameValuePair("page_size", "20"));

        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        String url = Api.getUrl(Api.WsMethod.order_get_list,params);
        // The service gets the built URL and the separate values as its arguments, and the user id
        // is read from preferences a second time here instead of being reused.
        Observable<String> observable = Api.getApiService().order_get_list(url,status,orderNo,sort,areaCode,
        amount , pageNo , "20", PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, transformer, false, false, "");
    }




    /**
     * 获取区域列表
     * @param context
     * @param transformer
     * @param listener
     */
    public void user_get_area_list(Context context,
                                      ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The area request is always for page 1 with size 50, and these literals are repeated in
        // the service call a few lines below.
        params.add(new BasicNameValuePair("page_no", "1"));
        params.add(new BasicNameValuePair("page_size", "50"));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        String url = Api.getUrl(Api.WsMethod.user_get_area_list, params);
        Observable<String> observable = Api.getApiService().user_get_area_list(url,"1","50",PreferencesManager.getInstance().getAppUserId());
        subscribe(context, observable, listener, transformer, false, false, "");
    }
}
