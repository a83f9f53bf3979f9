/*
 * Presenter for the pay-password screen: it hands each request to a PayPasswordModel and turns the
 * string reply into a view callback or a toast. Each request method reads mView.bindLifecycle() at
 * once, so the view must be attached when it is called; the mView null checks only guard the later
 * reply. A reply counts as success only when getCode returns "0".
 */
package com.syvolin.tech.main.tab3.setting.security.payPassword;

import android.content.Context;

import com.google.gson.Gson;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.UserEntity;
import com.syvolin.tech.utils.ToastUtil;

public class PayPasswordPresenter extends PayPasswordContract.Presenter{

    /**
     * Passed to every model call alongside the view's lifecycle binding.
     */
    private Context context;
    private PayPasswordModel model=new PayPasswordModel();

    public PayPasswordPresenter(Context context) {
        this.context=context;

    }

    @Override
    public void user_get_data() {
        // On success the "data" part of the reply is parsed into a UserEntity; a non-zero code or
        // a detached view gives no feedback at all.
        model.user_get_data(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null){
                    if (getCode(s).equals("0")){
                        UserEntity userEntity = new Gson().fromJson(getData(s), UserEntity.class);
                        mView.user_get_data(userEntity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void user_confrim_code(String mobile_code) {
        model.user_confrim_code(context, mobile_code, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // Any reply whose code is not "0", or one that arrives after the view is gone,
                // falls to the else branch and toasts the server message.
                if (mView != null && getCode(s).equals("0")){
                    mView.user_confrim_code();
                }else {
                    ToastUtil.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void send_sms(String phone,String id) {
        model.send_sms(context, phone,id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // Same rule as the code confirmation: only code "0" with a live view reaches
                // mView.send_sms().
                if (mView != null && getCode(s).equals("0")){
                    mView.send_sms();
                }else {
                    ToastUtil.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void user_update_trade_password(String trade_password) {
        model.user_update_trade_password(context, trade_password, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // A failed update shows the server message instead of calling the view.
                if (mView != null && getCode(s).equals("0")){
                    mView.user_update_trade_password();
                }else {
                    ToastUtil.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
