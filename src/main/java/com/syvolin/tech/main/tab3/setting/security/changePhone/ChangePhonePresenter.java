/*
 * Connects the change-phone view to ChangePhoneModel. Each presenter method forwards its
 * arguments, the view's lifecycle transformer and a listener to the model. The listener treats a
 * response code of "0" as success and calls the matching view callback; any other code shows the
 * response message as a short toast. onError is empty, so a failed request gives neither a
 * callback nor a toast.
 */
package com.syvolin.tech.main.tab3.setting.security.changePhone;

import android.content.Context;

import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.utils.ToastUtil;

public class ChangePhonePresenter extends ChangePhoneContract.Presenter {

    private ChangePhoneModel model = new ChangePhoneModel<>();
    /**
     * The activity's context, passed unchanged to every model call.
     */
    private Context context;

    public ChangePhonePresenter(Context mContext) {
            this.context = mContext;
    }

    @Override
    public void user_confrim_code(String code) {
        model.user_confrim_code(context, code, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String response) {
                // When mView is null, the else branch runs and shows the response message as a
                // toast, even if the code is "0".
                if (mView != null && getCode(response).equals("0")){
                    mView.user_confrim_code();
                }else{
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

        });
    }

    @Override
    public void send_sms(String phone, String type) {
        model.send_sms(context, phone, type, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String response) {
                // Same success rule as the code check: the view's send_sms runs only for code "0",
                // and any other code shows the server's message.
                if (mView != null && getCode(response).equals("0")){
                    mView.send_sms();
                }else{
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

        });
    }

    @Override
    public void user_update_phone(String phone, String code) {
        model.user_update_phone(context, phone, code, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")){
                    mView.user_update_phone();
                }else{
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

        });
    }
}
