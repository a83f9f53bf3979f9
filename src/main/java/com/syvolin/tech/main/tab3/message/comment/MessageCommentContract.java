/*
 * Pairs the comment screen's presenter and view. The presenter fetches a page of a message list
 * and creates a reply, and the view receives the list result, the reply success, or a BaseView
 * error.
 */
package com.syvolin.tech.main.tab3.message.comment;

import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface MessageCommentContract {
    abstract class Presenter extends BasePresenter<View> {
        public abstract void message_get_detail_list(String types, String pageNo);

        /**
         * Creates a reply to the given comment within the given community item, addressed to
         * receive_user_id.
         */
        public abstract void comments_create_data(String community_id, String comments_id, String receive_user_id, String contents);
    }

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void message_get_detail_list(BaseListEntity result);


        /**
         * Success callback for comments_create_data; it carries no data.
         */
        void comments_create_data();
    }
}
