/*
 * Pairs the withdraw screen's view callbacks with the presenter requests that feed them. Each
 * abstract presenter method starts one request, and the view method with the same name receives
 * its result.
 */
package com.syvolin.tech.main.tab3.myAccount.withdraw;

import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.WithdrawEntity;

import io.reactivex.ObservableTransformer;

public interface WithdrawContract {

      interface View extends BaseView {
            <T> ObservableTransformer<T, T> bindLifecycle();

            /**
             * Receives the parsed withdraw details for the chosen bank.
             */
            void bank_apply_withdraw(WithdrawEntity entity);

            void bank_get_list(BaseListEntity entity);

            /**
             * Takes no arguments because a successful create request passes no data to the view.
             */
            void bank_create_withdraw();
      }

      abstract class Presenter extends BasePresenter<WithdrawContract.View> {
            public abstract void bank_apply_withdraw(String bank_id);

            public abstract void bank_get_list(String pageNo);

            public abstract void bank_create_withdraw(String amount, String bank_id);
      }
}
