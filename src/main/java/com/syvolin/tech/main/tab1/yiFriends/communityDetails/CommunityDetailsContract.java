/*
 * Pairs each request the detail screen can make with the callback that receives its result.
 * Presenter methods take string ids and start a request, and the View method of the same name gets
 * the parsed outcome. The View also supplies the lifecycle transformer that is attached to every
 * request.
 */
package com.syvolin.tech.main.tab1.yiFriends.communityDetails;

import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.CommunityDetailsEntity;
import com.syvolin.tech.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface CommunityDetailsContract {
    /**
     * Typed on this View, so the inherited mView field gives the callbacks below.
     */
    abstract class Presenter extends BasePresenter<View> {

        public abstract void community_get_data(String id);

        /**
         * The types value is returned unchanged through View.like_do_like, so one callback can
         * serve several kinds of like.
         */
        public abstract void like_do_like(String types, String event_id);

        public abstract void user_follow(String toUserId);

        /**
         * The comments_id and page_no values pick out the thread and the page to load. The page
         * size is fixed in the model.
         */
        public abstract void comments_get_list(String community_id, String comments_id, String page_no);

        public abstract void comments_create_data(String community_id, String comments_id, String receive_user_id, String contents);

        public abstract void like_do_collect(String collect_id);

        public abstract void community_delete_data(String id);
    }

    interface View extends BaseView {


        void community_get_data(CommunityDetailsEntity communityDetailsEntity);

        void like_do_like(NumEntity numEntity, String types);

        void user_follow(NumEntity numEntity);

        /**
         * The list arrives untyped. The presenter fills it with comment entities.
         */
        void comments_get_list(BaseListEntity baseListEntity);

        /**
         * Takes no argument, so on success the view only learns that the comment was accepted.
         */
        void comments_create_data();

        void like_do_collect(NumEntity numEntity);

        /**
         * Like comments_create_data, it reports success only. Failures reach the user as a toast
         * from the presenter.
         */
        void community_delete_data();

        <T> ObservableTransformer<T, T> bindLifecycle();

    }
}
