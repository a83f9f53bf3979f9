package com.syvolin.tech.main.tab1.yiFriends.addCommunity;

import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.CommunityDetailsEntity;
import com.syvolin.tech.entity.UploadEntity;

import io.reactivex.ObservableTransformer;

/**
 * MVP contract for the add/edit post screen. The View receives results, and the Presenter starts
 * the requests.
 */
public interface AddCommunityContract {

    /**
     * Each callback is called by the presenter only when the server response code is "0".
     */
    interface View extends BaseView {

        /**
         * 上传图片
         * @param entity
         */
        void files_upload(UploadEntity entity);

        /**
         * 创建帖子/话题
         */
        void community_create_data();

        /**
         * 更新帖子
         */
        void community_update_data();

        /**
         * 获取帖子信息
         * @param entity
         */
        void community_get_data(CommunityDetailsEntity entity);

        <T> ObservableTransformer<T, T> bindLifecycle();

    }

    /**
     * All methods are asynchronous. Success is reported through the View method of the same name,
     * so the View must be attached when a call is made.
     */
    abstract class Presenter extends BasePresenter<View> {

        /**
         * 上传图片
         * @param base64
         */
        abstract public void files_upload(String base64);

        /**
         * 创建帖子/话题
         * @param id 不填就创建
         * @param topic_id 不填代表普通帖子
         * @param title
         * @param contents
         * @param pic_urls
         */
        abstract public void community_create_data(String id, String topic_id, String title, String contents, String pic_urls);

        /**
         * 更新帖子
         * @param id
         * @param topic_id
         * @param title
         * @param contents
         * @param pic_urls
         */
        abstract public void community_update_data(String id, String topic_id, String title, String contents, String pic_urls);

        /**
         * 获取帖子信息
         * @param id
         */
        abstract public void community_get_data(String id);

    }
}
