/*
 * Pairs the reply-list view, which receives a parsed page or an error code and supplies the
 * lifecycle transformer, with a presenter that takes the page number as a string.
 */
package com.syvolin.tech.main.tab3.myReply;

import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface MyReplyContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T,T> bindLifecycle();
        void comments_get_my_list(BaseListEntity data);
    }

    abstract class Presenter extends BasePresenter<MyReplyContract.View> {
        public abstract void comments_get_my_list(String page_no);
    }

}
