/*
 * Sends the comment-list and create-comment requests through MessageCommentModel and turns each
 * JSON reply into a call on the bound view. mView.bindLifecycle supplies the transformer that ties
 * each request to the view, so mView must be set before either method runs. The callbacks check
 * mView for null again before using it.
 */
package com.syvolin.tech.main.tab3.message.comment;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.MessageCollectEntity;
import com.syvolin.tech.utils.ToastUtil;

public class MessageCommentPresenter extends MessageCommentContract.Presenter {
    private MessageCommentModel model = new MessageCommentModel();
    private Context context;

    public MessageCommentPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void message_get_detail_list(String types, String page_no) {
        model.message_get_detail_list(context, types, page_no, mView.<String>bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    // A code of "0" is parsed into a page of MessageCollectEntity items, and any
                    // other code reports error type 2 to the view.
                    if (getCode(response).equals("0")) {
                        BaseListEntity<MessageCollectEntity> listBaseEntity = getObject(response, new TypeToken<BaseListEntity<MessageCollectEntity>>() {
                        }.getType());
                        mView.message_get_detail_list(listBaseEntity);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // Malformed JSON counts as type 2, the same as a non-zero code, while every
                    // other failure is type 1.
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }

    @Override
    public void comments_create_data(String community_id, String comments_id, String receive_user_id, String contents) {
        model.comments_create_data(context, community_id, comments_id, receive_user_id, contents, mView.<String>bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // Success needs both an attached view and code "0"; any other reply, including one
                // that arrives with no view, shows the response's message as a short toast.
                if (mView != null && getCode(response).equals("0")) {
                    mView.comments_create_data();
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
