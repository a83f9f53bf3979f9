/*
 * Defines the list screen's contract: the presenter loads a page of activities for a status or
 * joins one activity by id, and the view receives the loaded list, the join result and a lifecycle
 * transformer for requests.
 */
package com.syvolin.tech.main.tab1.yiFriends.activity;

import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface YiActivityTabContract {

    public abstract class Presenter extends BasePresenter<View> {
        public abstract void activity_get_list(String status, String pageNo);

        public abstract void activity_do_join(String activityId);

    }

    public interface View extends BaseView {

        void activity_get_list(BaseListEntity object);

        void activity_do_join();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }
}
