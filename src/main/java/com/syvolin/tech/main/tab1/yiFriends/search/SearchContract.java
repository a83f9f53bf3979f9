/*
 * Pairs the user search screen with its presenter. The presenter takes a keyword and a page number
 * as text and answers the view through user_get_list.
 */
package com.syvolin.tech.main.tab1.yiFriends.search;

import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.SearchUserEntity;

import io.reactivex.ObservableTransformer;

public interface SearchContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_get_list(SearchUserEntity entity);

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void user_get_list(String keywords, String pageNo);
    }

}
