/*
 * Pairs the screen's View callbacks with its Presenter requests. The activity calls
 * activity_get_data(id) or activity_do_join(id) on the presenter, and the presenter answers
 * through the View methods of the same names.
 */
package com.syvolin.tech.main.tab1.yiFriends.activity.details;

import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.YiActivityTabEntity;

import io.reactivex.ObservableTransformer;

public interface YiActivityDetailsContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void activity_get_data(YiActivityTabEntity yiActivityTabEntity);

        void activity_do_join();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void activity_get_data(String id);
        public abstract void activity_do_join(String id);
    }

}
