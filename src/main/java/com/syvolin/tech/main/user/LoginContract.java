/*
 * Pairs the login screen's callbacks with the presenter's request methods: the presenter sends
 * phone-code login, SMS and openId login requests and reports each result through the matching
 * View method. bindLifecycle supplies the transformer every request is composed with.
 */
package com.syvolin.tech.main.user;

import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.UserEntity;

import io.reactivex.ObservableTransformer;

public interface LoginContract {
    interface View extends BaseView {
        void user_login(UserEntity data);
        void send_sms();
        /**
         * code is the server's result code, and data is null whenever the request did not succeed.
         */
        void user_login_weixin(String code, UserEntity data);
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_login(String phone, String code, String openId);
        public abstract void send_sms(String phone, String type);
        public abstract void user_login_weixin(String openId);
    }
}
