/*
 * Builds and sends the withdraw-related requests. Each method collects its parameters into a
 * name-value list for Api.getUrl and also passes the same values as separate arguments to the
 * matching service method. It then hands the call to the inherited subscribe, together with the
 * caller's lifecycle transformer and listener. The current user's id is read from
 * PreferencesManager for every request.
 */
package com.syvolin.tech.main.tab3.myAccount.withdraw;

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

public class WithdrawModel<T> extends BaseModel {

      public void bank_apply_withdraw(Context context, String bank_id, ObservableTransformer<T, T> observable, ObserverResponseListener observer) {
            List<NameValuePair> parameters = new ArrayList<>();
            parameters.add(new BasicNameValuePair("bank_id", bank_id));
            parameters.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
            // bank_id and the user id appear both in the URL parameter list and as direct
            // arguments, so the two must be kept in step when either changes.
            subscribe(context, Api.getApiService().bank_apply_withdraw(Api.getUrl(Api.WsMethod.bank_apply_withdraw, parameters), bank_id, PreferencesManager.getInstance().getAppUserId()), observer, observable, false, false, "");
      }

    public void bank_get_list(Context context, String page_no,ObservableTransformer<T, T> observable, ObserverResponseListener observer){
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("page_no",page_no));
        // The page size is fixed at 20 here and again as a literal in the service call below, so
        // changing one without the other sends mismatched values.
        parameters.add(new BasicNameValuePair("page_size","20"));
        parameters.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        subscribe(context, Api.getApiService().bank_get_list(Api.getUrl(Api.WsMethod.bank_get_list,parameters),page_no,"20", PreferencesManager.getInstance().getAppUserId()),
                observer,observable,false,false,"");
    }

    public void bank_create_withdraw(Context context, String amount, String bank_id, ObservableTransformer<T, T> observable, ObserverResponseListener observer){
              List<NameValuePair> parameters = new ArrayList<>();
              parameters.add(new BasicNameValuePair("amount", amount));
            parameters.add(new BasicNameValuePair("bank_id", bank_id));
            parameters.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
            // This is the only request in this class that passes true as the first boolean flag to
            // subscribe.
            subscribe(context, Api.getApiService().bank_create_withdraw(Api.getUrl(Api.WsMethod.bank_create_withdraw, parameters), amount,bank_id, PreferencesManager.getInstance().getAppUserId()), observer, observable, true, false, "");

      }
}
