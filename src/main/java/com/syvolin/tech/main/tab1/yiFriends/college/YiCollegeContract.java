/*
 * Declares the two sides of the college list screen: the presenter fetches a page by its page
 * number, and the view supplies a lifecycle transformer for the request and receives the parsed
 * list.
 */
package com.syvolin.tech.main.tab1.yiFriends.college;

import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface YiCollegeContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void college_get_list(BaseListEntity result);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void college_get_list(String page_no);
    }
}
