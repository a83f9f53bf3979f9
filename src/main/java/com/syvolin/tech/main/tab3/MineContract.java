/*
 * Defines the profile tab's view and presenter contract: the view receives a UserEntity through
 * user_get_data and supplies a lifecycle-bound stream transformer, and the presenter exposes a
 * no-argument user_get_data.
 */
package com.syvolin.tech.main.tab3;

import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.UserEntity;

import io.reactivex.ObservableTransformer;

public interface MineContract {

    interface View extends BaseView {
        void user_get_data(UserEntity entity);
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void user_get_data();

    }
}
