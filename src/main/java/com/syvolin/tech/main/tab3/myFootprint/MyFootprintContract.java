/*
 * Pairs the footprint screen's presenter and view. The presenter takes a page request or a
 * delete-all request; the view receives the parsed page, the delete confirmation and the lifecycle
 * transformer applied to requests.
 */
package com.syvolin.tech.main.tab3.myFootprint;

import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface MyFootprintContract {
    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_get_footprint_list(String pageNo);
        public abstract void user_delete_footprint_data();
    }

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_get_footprint_list(BaseListEntity entity);
        void user_delete_footprint_data();
    }
}
