/*
 * Pairs the bank-card view callbacks with the presenter operations that trigger them.
 */
package com.syvolin.tech.main.tab3.bank;

import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface BankContract {

    interface View extends BaseView {
        //管理银行卡列表
        void bank_get_list(BaseListEntity entity);

        //删除银行卡
        void bank_delete_data();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        //管理银行卡列表
        public abstract void bank_get_list(String pageNo);

        //删除银行卡
        public abstract void bank_delete_data(String id);
    }

}
