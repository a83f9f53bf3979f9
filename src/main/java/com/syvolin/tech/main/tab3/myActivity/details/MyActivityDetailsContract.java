/*
 * Pairs the view and presenter for the my-activity details screen: the presenter receives an id to
 * load, and the view receives the parsed entity and supplies a lifecycle transformer for the
 * request.
 */
package com.syvolin.tech.main.tab3.myActivity.details;

import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.MyActivityDetailsEntity;

import io.reactivex.ObservableTransformer;

public interface MyActivityDetailsContract {

    interface View extends BaseView {

        void activity_get_my_data(MyActivityDetailsEntity bean);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void activity_get_my_data(String id);
    }
}
