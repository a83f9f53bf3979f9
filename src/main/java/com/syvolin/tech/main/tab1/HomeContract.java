/*
 * Pairs the home screen's view callbacks with its presenter: the presenter starts the banner and
 * order list loads, and the view receives each parsed list and supplies the lifecycle transformer
 * used by those requests.
 */
package com.syvolin.tech.main.tab1;

import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface HomeContract {
    interface View extends BaseView {

        void banner_get_list(BaseListEntity datas);

        void order_get_list(BaseListEntity datas);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void banner_get_list();

        public abstract void order_get_list(String status, String order_no, String page_no);
    }
}
