/*
 * Joins the message screen's view and presenter. The presenter takes a page number as a string and
 * the view receives the parsed list. The view also supplies the lifecycle transformer that the
 * presenter passes on to the model.
 */
package com.syvolin.tech.main.tab3.message;

import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface MessageContract  {


    interface View extends BaseView {
        /**
         * 消息列表
         *
         * @param entity 消息列表
         */
        void message_get_list(BaseListEntity entity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * 消息列表
         *
         * @param pageNo 页码
         */
        public abstract void message_get_list(String pageNo);
    }
}
