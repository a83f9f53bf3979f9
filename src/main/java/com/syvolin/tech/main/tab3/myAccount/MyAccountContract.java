/*
 * Pairs a presenter that requests earnings or withdrawal records by page number with a view that
 * receives the parsed results. bindLifecycle supplies the transformer that the presenter hands to
 * the model with each request.
 */
package com.syvolin.tech.main.tab3.myAccount;

import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.MyAccountEntity;

import io.reactivex.ObservableTransformer;

public interface MyAccountContract {

    interface View extends BaseView {

        //用户获取收益记录
        void user_get_trade_list(MyAccountEntity result);

        //用户获取提现记录
        void user_get_withdraw_list(BaseListEntity result);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_get_trade_list(String pageNo);

        public abstract void user_get_withdraw_list(String pageNo);

    }
}
