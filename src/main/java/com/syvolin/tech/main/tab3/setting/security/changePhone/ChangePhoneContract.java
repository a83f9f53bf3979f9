/*
 * Pairs the change-phone screen with its presenter. Presenter methods start the code check, the
 * SMS send and the phone update, and each View method of the same name is called when that request
 * succeeds.
 */
package com.syvolin.tech.main.tab3.setting.security.changePhone;

import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface ChangePhoneContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_confrim_code();
        void send_sms();
        void user_update_phone();
    }

    public abstract class Presenter extends BasePresenter<View> {

        public abstract void user_confrim_code(String code);
        public abstract void send_sms(String phone, String type);
        public abstract void user_update_phone(String phone, String code);
    }

}
