/*
 * Pairs the reply screen's view callbacks with the presenter requests that feed them. Each
 * presenter method has a same-named View method that receives its parsed result, and list failures
 * arrive through getError from BaseView. bindLifecycle supplies the transformer that each request
 * is bound with.
 */
package com.syvolin.tech.main.tab1.yiFriends.communityDetails.reply;

import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.CommunityReplyEntity;
import com.syvolin.tech.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface CommunityReplyContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void like_do_like(NumEntity data, String types);

        void comments_get_list(CommunityReplyEntity data);

        void comments_create_data();

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void like_do_like(String types, String event_id);

        public abstract void comments_get_list(String  community_id,String  comments_id, String  page_no);

        public abstract void comments_create_data(String  community_id,String  comments_id,String  receive_user_id, String  contents);




    }
}
