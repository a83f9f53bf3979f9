/*
 * Pairs the feed screen's view callbacks with the presenter's request methods: each presenter call
 * starts one request, and its parsed result comes back through the view method of the same name.
 * View also supplies bindLifecycle, so requests end with the view's lifecycle.
 */
package com.syvolin.tech.main.tab1.yiFriends.recommend;

import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface YFRecommendContract {

    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void topic_get_list(BaseListEntity entity);

        void community_get_list(BaseListEntity entity);

        void like_do_like(NumEntity entity);

        void user_follow(NumEntity entity);

    }

    public abstract class Presenter extends BasePresenter<View> {

        public abstract void topic_get_list(String pageNo);

        public abstract void community_get_list(String keywords,String isRecommend,String sort,String topicId,String toUserId,String isCollect,String pageNo);

        public abstract void like_do_like(String types,String eventId);

        public abstract void user_follow(String toUserId);

    }
}
