/*
 * Defines how the receiving screen and its presenter work together. The presenter starts the
 * area-list and order-list requests, and the view supplies a lifecycle transformer for them and
 * receives each parsed list through the matching callback.
 */
package com.syvolin.tech.main.tab2.receiving;

import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;

import io.reactivex.ObservableTransformer;

/**
 *   待领受
 */
public interface ReceivingContract {

        interface View extends BaseView {
 
        <T> ObservableTransformer<T, T> bindLifecycle();

        void order_get_list(BaseListEntity orderEntities);

        void user_get_area_list(BaseListEntity entities);
}

abstract class Presenter extends BasePresenter<View> {

        public abstract void user_get_area_list();

        public abstract void order_get_list(String status, String orderNo, String sort, String areaCode, String amount, String pageNo);

        }
        }
