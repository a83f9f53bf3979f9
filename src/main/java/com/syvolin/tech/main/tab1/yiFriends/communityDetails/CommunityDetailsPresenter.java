/*
 * Connects the detail screen's view to CommunityDetailsModel. Each public method hands its
 * arguments, the context and the view's lifecycle transformer to the model method of the same
 * name. An anonymous listener then reads the raw response string. A code of "0" counts as success:
 * the data part is parsed with Gson into the entity the view expects and passed to the view
 * callback. Any other code shows the server message as a short toast, except that the comment list
 * reports numeric error kinds through getError instead.
 */
package com.syvolin.tech.main.tab1.yiFriends.communityDetails;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.CommentsEntity;
import com.syvolin.tech.entity.CommunityDetailsEntity;
import com.syvolin.tech.entity.NumEntity;
import com.syvolin.tech.utils.ToastUtil;

public class CommunityDetailsPresenter extends CommunityDetailsContract.Presenter {
    /**
     * The model is created once and reused for every request from this presenter.
     */
    private CommunityDetailsModel model;
    private Context context;

    /**
     * The context is kept for the model's subscribe calls. The view is attached elsewhere through
     * the inherited mView field.
     */
    public CommunityDetailsPresenter(Context context) {
        this.model = new CommunityDetailsModel();
        this.context = context;

    }

    @Override
    public void community_get_data(String id) {
        // mView must be attached before this is called, because its lifecycle transformer is read
        // right away to build the request.
        model.community_get_data(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // Both tests share one condition, so the else branch also runs when the view has
                // gone. In that case the server message is still shown as a toast.
                if (mView != null && getCode(o).equals("0")) {
                    // Only the data part of the response is parsed, so the envelope fields never
                    // reach the entity.
                    CommunityDetailsEntity object = new Gson().fromJson(getData(o), CommunityDetailsEntity.class);
                    mView.community_get_data(object);
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void like_do_like(String type, String event_id) {
        model.like_do_like(context, type, event_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (mView != null && getCode(o).equals("0")) {
                    NumEntity object = new Gson().fromJson(getData(o), NumEntity.class);
                    // The type captured from the method argument is passed back, so the view can
                    // tell which kind of like was answered.
                    mView.like_do_like(object, type);
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void user_follow(String toUserId) {
        model.user_follow(context, toUserId, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (mView != null && getCode(o).equals("0")) {
                    NumEntity object = new Gson().fromJson(getData(o), NumEntity.class);
                    mView.user_follow(object);
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    @Override
    public void comments_get_list(String community_id, String comments_id, String page_no) {
        model.comments_get_list(context, community_id, comments_id, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // Unlike the other handlers, a detached view here means nothing happens, not even
                // a toast.
                if (mView != null) {
                    if (getCode(o).equals("0")) {
                        // The TypeToken keeps the generic element type, so the list items are
                        // parsed as CommentsEntity and not as generic maps.
                        BaseListEntity baseListEntityBaseListEntity = (BaseListEntity) getObject(o, new TypeToken<BaseListEntity<CommentsEntity>>() {
                        }.getType());
                        mView.comments_get_list(baseListEntityBaseListEntity);
                    } else {
                        // 2: parse error
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // Parse failures that surface as exceptions map to the same error kind 2 as a
                    // non-zero code. Any other throwable becomes kind 1.
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        // 1: request error
                        mView.getError(1);
                    }
                }
            }
        });
    }

    @Override
    public void comments_create_data(String community_id, String comments_id, String receive_user_id, String contents) {
        model.comments_create_data(context, community_id, comments_id, receive_user_id, contents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // No body is parsed on success, because the view callback takes no data.
                if (mView != null && getCode(o).equals("0")) {
                    mView.comments_create_data();
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void like_do_collect(String collect_id) {
        model.like_do_collect(context, collect_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (mView != null && getCode(o).equals("0")) {
                    // The parsed NumEntity goes to the view unchanged. Collect state and counts
                    // come from the server, not from local toggling.
                    NumEntity object = new Gson().fromJson(getData(o), NumEntity.class);
                    mView.like_do_collect(object);
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void community_delete_data(String id) {
        model.community_delete_data(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // The view's delete callback runs only for code "0". Any other code leaves the
                // screen as it is and shows the message as a toast.
                if (mView != null && getCode(o).equals("0")) {
                    mView.community_delete_data();
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
