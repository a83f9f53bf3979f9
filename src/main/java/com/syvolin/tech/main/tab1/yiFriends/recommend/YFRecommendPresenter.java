/*
 * Connects the contract's view to YFRecommendModel: each method starts one request with the view's
 * lifecycle transformer and turns the raw JSON string into a view callback. A response code of "0"
 * is the success path, parsed with Gson into BaseListEntity or NumEntity. Other codes are ignored
 * for topics, reported as getError(2) for the feed, and shown as a toast for likes and follows.
 * mView must be attached when a request starts, because bindLifecycle is called on it then.
 */
package com.syvolin.tech.main.tab1.yiFriends.recommend;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.CommunityEntity;
import com.syvolin.tech.entity.HotTopicEntity;
import com.syvolin.tech.entity.NumEntity;
import com.syvolin.tech.utils.ToastUtil;

public class YFRecommendPresenter extends YFRecommendContract.Presenter {
    private Context context;
    /**
     * Raw type, so the model's T is unchecked and the transformer from bindLifecycle passes
     * straight through.
     */
    private YFRecommendModel model;

    public YFRecommendPresenter(Context context) {
        this.model = new YFRecommendModel();
        this.context = context;
    }

    @Override
    public void topic_get_list(String pageNo) {
        model.goods_goods_collect_list(context, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView == null) return;
                // Non-"0" codes and all failures are dropped here, so the topic grid keeps what it
                // had.
                if (getCode(s).equals("0")) {
                    BaseListEntity entity = (BaseListEntity) getObject(s,
                            new TypeToken<BaseListEntity<HotTopicEntity>>() {}.getType());
                    mView.topic_get_list(entity);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void community_get_list(String keywords,String isRecommend,String sort,String topicId,String toUserId,String isCollect, String pageNo) {
        model.community_get_list(context, keywords,isRecommend,sort,topicId,toUserId,isCollect, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView == null) return;
                if (getCode(s).equals("0")) {
                    BaseListEntity entity = (BaseListEntity) getObject(s,
                            new TypeToken<BaseListEntity<CommunityEntity>>() {}.getType());
                    mView.community_get_list(entity);
                } else {
                    // Error type 2 for a non-"0" code; the fragment ignores the type but rolls
                    // back the page or clears the list.
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) return;
                // A JsonSyntaxException also maps to 2; any other failure maps to 1.
                if (e instanceof JsonSyntaxException) {
                    mView.getError(2);
                } else {
                    mView.getError(1);
                }
            }
        });
    }


    @Override
    public void like_do_like(String types, String eventId) {
        model.like_do_like(context, types,eventId, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null && getCode(s).equals("0")) {
                    // Only the data part of the response is parsed into NumEntity. The fragment
                    // applies it to the tapped row.
                    NumEntity entity=new Gson().fromJson(getData(s),NumEntity.class);
                    mView.like_do_like(entity);
                } else {
                    // For a non-"0" code the server message shows as a short toast, and the tapped
                    // row is left unchanged.
                    ToastUtil.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void user_follow(String toUserId) {
        model.user_follow(context,toUserId,mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // Same handling as like_do_like: the follow state goes to the tapped
                // row.
                if (mView != null && getCode(s).equals("0")) {
                    NumEntity entity=new Gson().fromJson(getData(s),NumEntity.class);
                    mView.user_follow(entity);
                } else {
                    ToastUtil.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

}
