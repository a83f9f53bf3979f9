/*
 * Builds and starts the three network requests the order details presenter needs: order details by
 * id, receiving an order, and the first page of the user's area list. Each method puts its
 * arguments and the stored app user id into a NameValuePair list, which Api.getUrl turns into the
 * request URL. It also passes the same values again as separate service-call arguments. The
 * resulting observable goes to BaseModel.subscribe together with the caller's listener and
 * lifecycle transformer.
 */
package com.syvolin.tech.main.tab1.createIncome.details;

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

public class CreateIncomeDetailsModel<T> extends BaseModel {


    /**
     * 获取单据详情
     */

    public void order_get_data(Context context, String order_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        // 请求参数集合
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", order_id));
        // Read from PreferencesManager at call time, so a changed user id is picked up on the next
        // request without recreating the model.
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        subscribe(context, Api.getApiService().order_get_data(Api.getUrl(Api.WsMethod.order_get_data, params),
                order_id, PreferencesManager.getInstance().getAppUserId()),
                listener, transformer, false, true, "正在加载...");
    }


    /**
     * 接单
     */

    public void order_receive_data(Context context, String order_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        // 请求参数集合
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The receive request names its id parameter order_id in the URL list, whereas the details
        // request uses id.
        params.add(new BasicNameValuePair("order_id", order_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        // Differs from order_get_data only in the first boolean passed to subscribe; the loading
        // text is the same.
        subscribe(context, Api.getApiService().order_receive_data(Api.getUrl(Api.WsMethod.order_receive_data, params),
                order_id, PreferencesManager.getInstance().getAppUserId()),
                listener, transformer, true, true, "正在加载...");
    }

    /**
     * 获取用户地区列表
     */

    public void user_get_area_list(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {

        // 请求参数集合
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // Only the first page of up to 50 entries is requested. The same two values are passed
        // again as the literals "1" and "50" below and must stay equal to these.
        params.add(new BasicNameValuePair("page_no", "1"));
        params.add(new BasicNameValuePair("page_size", "50"));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        // Both subscribe flags are false and the message is empty, unlike the two order requests.
        subscribe(context,
                Api.getApiService().user_get_area_list(Api.getUrl(Api.WsMethod.user_get_area_list, params),
                        "1", "50", PreferencesManager.getInstance().getAppUserId()),
                listener, transformer, false, false, "");
    }

}
