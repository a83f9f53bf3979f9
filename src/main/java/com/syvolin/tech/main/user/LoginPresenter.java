/*
 * Forwards the contract's requests to LoginModel with the view's lifecycle transformer and reads
 * each string reply. A result code of "0" means success: getData is parsed into UserEntity with
 * Gson and passed to the view. For user_login and send_sms, other codes show getMessage as a
 * toast. A view must be attached when a request starts, since mView.bindLifecycle() is called
 * before sending.
 */
package com.syvolin.tech.main.user;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.UserEntity;
import com.syvolin.tech.utils.ToastUtil;

public class LoginPresenter extends LoginContract.Presenter {
    /**
     * Declared without a type argument, so the transformer and listener passed to it are
     * unchecked.
     */
    private LoginModel model;
    private Context context;

    public LoginPresenter(Context context) {
        // One model per presenter; the stored context is passed to every request.
        this.model = new LoginModel();
        this.context = context;
    }

    @Override
    public void user_login(String phone, String code, String openId) {
        model.user_login(context, phone, code, openId, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                Log.e("getCode==", getCode(result));
                // The else branch also runs when the view has detached, so the server message
                // toast still shows even with a success code.
                if (mView != null && getCode(result).equals("0")) {
                    UserEntity data = new Gson().fromJson(getData(result), UserEntity.class);
                    mView.user_login(data);
                } else {
                    ToastUtil.showShortToast(getMessage(result));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void send_sms(String phone, String type) {
        model.send_sms(context, phone, type, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                // Success only calls send_sms() on the view; the reply's data is not read.
                if (mView != null && getCode(result).equals("0")) {
                    mView.send_sms();
                } else {
                    ToastUtil.showShortToast(getMessage(result));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void user_login_weixin(String openId) {
        model.user_login_weixin(context, openId, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView != null && getCode(result).equals("0")) {
                    UserEntity data = new Gson().fromJson(getData(result), UserEntity.class);
                    // The code passed here is "0". On failure the server's own code is passed with
                    // null data, so the view must check data before using it.
                    mView.user_login_weixin(getCode(result), data);
                } else if (mView != null) {
                    mView.user_login_weixin(getCode(result), null);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request is reported as code "1" with null data, so an attached view always
                // gets a callback.
                if (mView != null) {
                    mView.user_login_weixin("1", null);
                }
            }
        });
    }

}
