/*
 * Pairs the collect screen's presenter and view: the presenter requests one page of a message
 * list, and the view receives the parsed result or, through BaseView, an error.
 */
package com.syvolin.tech.main.tab3.message.collect;

import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface MessageCollectContract {
    abstract class Presenter extends BasePresenter<View> {
        public abstract void message_get_detail_list(String types, String pageNo);
    }

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void message_get_detail_list(BaseListEntity result);


    }
}
