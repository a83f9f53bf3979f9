/*
 * Pairs the screen's callbacks with the presenter's requests. The view also supplies a lifecycle
 * transformer that the presenter hands to each request.
 */
package com.syvolin.tech.main.user.binding;

import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.UserEntity;

import io.reactivex.ObservableTransformer;

public interface BindingContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();
        void user_login(UserEntity userEntity);
        void send_sms();
    }

    public abstract class Presenter extends BasePresenter<View> {
        public abstract void user_login(String phone, String smscode, String openid);
        public abstract void send_sms(String phone, String type);
    }
}
