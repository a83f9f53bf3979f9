/*
 * Pairs the view callbacks with the abstract presenter operations for the order details screen.
 * The presenter runs the area-list, order-detail and order-receive requests and answers each one
 * through the View method of the same name.
 */
package com.syvolin.tech.main.tab1.createIncome.details;

import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.OrderDetailsEntity;

import io.reactivex.ObservableTransformer;

public interface CreateIncomeDetailsContract {

    /**
     * bindLifecycle supplies the transformer that wraps each of the presenter's requests.
     * user_get_area_list may receive null when the server code is not "0".
     */
    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        /**
         * 获取用户地区列表
         *
         * @param response
         */
        void user_get_area_list(BaseListEntity response);

        /**
         * 获取单据详情
         *
         * @param response
         */
        void order_get_data(OrderDetailsEntity response);

        /**
         * 接单
         */
        void order_receive_data();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * 地区列表
         */
        public abstract void user_get_area_list();

        /**
         * 获取单据详情
         *
         * @param order_id
         */
        public abstract void order_get_data(String order_id);

        /**
         * 接单
         *
         * @param order_id
         */
        public abstract void order_receive_data(String order_id);
    }
}
