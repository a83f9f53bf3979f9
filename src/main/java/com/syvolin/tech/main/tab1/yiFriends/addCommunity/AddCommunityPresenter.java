/*
 * Turns the activity's requests into model calls, and model replies into view callbacks. Each
 * method passes the view's bindLifecycle transformer and a listener whose onNext checks the reply
 * code. A code of "0" with a view still attached parses the data part with Gson where needed and
 * calls the matching view method; every other case shows the reply's message as a toast. onError
 * is empty in all four listeners, so a failed request produces no view callback.
 */
package com.syvolin.tech.main.tab1.yiFriends.addCommunity;

import android.content.Context;

import com.google.gson.Gson;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.CommunityDetailsEntity;
import com.syvolin.tech.entity.UploadEntity;
import com.syvolin.tech.utils.ToastUtil;

public class AddCommunityPresenter extends AddCommunityContract.Presenter {

    /**
     * One model instance serves every request, and the context given by the activity is passed to
     * each call.
     */
    private AddCommunityModel model;
    private Context context;

    public AddCommunityPresenter(Context context){
        model = new AddCommunityModel();
        this.context = context;
    }

    /**
     * 上传图片
     *
     * @param content
     */
    @Override
    public void files_upload(String content) {
        // mView is dereferenced here before the request starts, so the view must already be
        // attached when any of these methods is called.
        model.files_upload(context,content, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // A "0" code yields an UploadEntity whose pic_url the activity counts toward its
                // total; any other reply shows only the message toast, and the activity's count
                // does not advance.
                if (mView != null && getCode(s).equals("0")) {
                    UploadEntity entity = new Gson().fromJson(getData(s), UploadEntity.class);
                    mView.files_upload(entity);
                    return;
                }
                ToastUtil.showShortToast(getMessage(s));
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 创建帖子/话题
     *
     * @param id
     * @param topic_id
     * @param title
     * @param contents
     * @param pic_urls
     */
    @Override
    public void community_create_data(String id, String topic_id, String title, String contents, String pic_urls) {
        model.community_create_data(context,id, topic_id, title, contents, pic_urls, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // On success the view is only told to finish; no payload is parsed.
                if (mView != null && getCode(s).equals("0")) {
                    mView.community_create_data();
                    return;
                }
                ToastUtil.showShortToast(getMessage(s));
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 更新帖子
     *
     * @param id
     * @param topic_id
     * @param title
     * @param contents
     * @param pic_urls
     */
    @Override
    public void community_update_data(String id, String topic_id, String title, String contents, String pic_urls) {
        model.community_update_data(context,id, topic_id, title, contents, pic_urls, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null && getCode(s).equals("0")) {
                    mView.community_update_data();
                    return;
                }
                ToastUtil.showShortToast(getMessage(s));
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 获取帖子信息
     *
     * @param id
     */
    @Override
    public void community_get_data(String id) {
        model.community_get_data(context,id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null && getCode(s).equals("0")) {
                    // The data part becomes a CommunityDetailsEntity that fills the form,
                    // including its ';'-separated image URLs.
                    CommunityDetailsEntity entity = new Gson().fromJson(getData(s), CommunityDetailsEntity.class);
                    mView.community_get_data(entity);
                    return;
                }
                ToastUtil.showShortToast(getMessage(s));
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
