/*
 * Contract between AddBankTwoActivity and its presenter: the View receives the send_sms and
 * bank_create_data callbacks and supplies a lifecycle transformer, while the Presenter declares
 * the two matching requests.
 */
package com.syvolin.tech.main.tab3.bank.addBnak;

import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;

import io.reactivex.ObservableTransformer;

/**
 * 添加银行卡
 */
public interface AddBankTwoContract {

    interface View extends BaseView {

        void send_sms();
        void bank_create_data();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<AddBankTwoContract.View> {

        public abstract void send_sms(String phone, String type);
        public abstract void bank_create_data(String realname, String card_no, String bank_name, String card_type, String phone, String code);
    }
}
