/*
 * Sends each reply-screen request through the model, bound with the view's lifecycle transformer,
 * and turns the raw string reply into a view call. When the code is "0", the data section is
 * parsed with Gson where there is an entity, and the result goes to the matching View method. Any
 * other code shows the server message as a toast, except for the list, which reports getError(2).
 * Only the list request reports transport failures: getError(2) for a JsonSyntaxException and
 * getError(1) for anything else.
 */
package com.syvolin.tech.main.tab1.yiFriends.communityDetails.reply;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.CommunityReplyEntity;
import com.syvolin.tech.entity.NumEntity;
import com.syvolin.tech.utils.ToastUtil;

public class CommunityReplyPresenter extends CommunityReplyContract.Presenter {

    private Context context;
    /**
     * One model instance serves all three requests.
     */
    private CommunityReplyModel model = new CommunityReplyModel();

    public CommunityReplyPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void like_do_like(String types, String event_id) {
        // mView.bindLifecycle() is called when the request is made, so the view must be attached
        // by then. types is passed back to the view unchanged.
        model.like_do_like(context, types, event_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String data) {
                if (mView != null && getCode(data).equals("0")) {
                    NumEntity result = new Gson().fromJson(getData(data), NumEntity.class);
                    mView.like_do_like(result, types);
                } else {
                    ToastUtil.showShortToast(getMessage(data));
                }
            }
        });
    }

    @Override
    public void comments_get_list(String community_id, String comments_id, String page_no) {
        model.comments_get_list(context, community_id, comments_id, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }

            @Override
            public void onNext(String data) {
                // A reply with code "0" is dropped without any view call when no view is attached.
                if (mView != null && getCode(data).equals("0")) {
                    CommunityReplyEntity result = new Gson().fromJson(getData(data), CommunityReplyEntity.class);
                    mView.comments_get_list(result);
                } else if (mView != null) {
                    mView.getError(2);
                }
            }
        });
    }

    @Override
    public void comments_create_data(String community_id, String comments_id, String receive_user_id, String contents) {
        model.comments_create_data(context, community_id, comments_id, receive_user_id, contents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String data) {
                if (mView != null && getCode(data).equals("0")) {
                    mView.comments_create_data();
                } else {
                    ToastUtil.showShortToast(getMessage(data));
                }
            }
        });
    }

}
