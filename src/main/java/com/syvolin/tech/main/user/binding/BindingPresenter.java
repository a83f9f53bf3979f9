/*
 * Drives BindingModel for login and SMS and turns raw string replies into view calls. A reply
 * counts as success only when its code is "0". On success, the login data is parsed with Gson into
 * a UserEntity for the view. Any other code shows the server's message as a toast.
 */
package com.syvolin.tech.main.user.binding;

import android.content.Context;

import com.google.gson.Gson;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.UserEntity;
import com.syvolin.tech.utils.ToastUtil;

public class BindingPresenter extends BindingContract.Presenter {
    private BindingModel model;
    private Context context;

    public BindingPresenter(Context context) {
        this.model = new BindingModel();
        this.context = context;
    }

    @Override
    public void user_login(String phone, String smscode, String openid) {
        // mView is read here to get the transformer, so a view must be attached before this is
        // called.
        model.user_login(context, phone,smscode,openid, mView.<String>bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // When mView is null, even a "0" reply falls to the else branch and shows its
                // message as a toast.
                if (mView != null && getCode(response).equals("0")) {
                    UserEntity userEntity = new Gson().fromJson(getData(response), UserEntity.class);
                    mView.user_login(userEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            // Transport errors produce no toast or view call here.
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void send_sms(String phone, String type) {
        model.send_sms(context, phone, type, mView.<String>bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // A "0" reply only tells the view to start its countdown; no data is read.
                if (mView != null && getCode(response).equals("0")) {
                    mView.send_sms();
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
