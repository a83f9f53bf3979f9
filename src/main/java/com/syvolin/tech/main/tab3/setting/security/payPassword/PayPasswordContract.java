/*
 * Pairs the payment-password screen with its presenter. The presenter loads user data, sends an
 * SMS, checks a code and updates the trade password. Each View method of the same name receives
 * that request's successful result; user_get_data receives the loaded UserEntity.
 */
package com.syvolin.tech.main.tab3.setting.security.payPassword;

import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.UserEntity;

import io.reactivex.ObservableTransformer;

public interface PayPasswordContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_get_data(UserEntity data);
        void user_confrim_code();
        void send_sms();
        void user_update_trade_password();
    }

    public abstract class Presenter extends BasePresenter<View> {

        public abstract void user_get_data();
        public abstract void user_confrim_code(String code);
        public abstract void send_sms(String phone, String type);
        public abstract void user_update_trade_password(String password);
    }

}
