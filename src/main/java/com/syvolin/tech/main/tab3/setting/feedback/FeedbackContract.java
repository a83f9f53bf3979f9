/*
 * Pairs the feedback view, which supplies a lifecycle transformer and a success callback, with an
 * abstract presenter that sends feedback text.
 */
package com.syvolin.tech.main.tab3.setting.feedback;

import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface FeedbackContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        //创建意见反馈
        void user_create_feedback();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_create_feedback(String _contents);
    }
}
