/*
 * Fetches a message page through MessageModel and turns the result into view calls. A response
 * code of "0" is parsed with Gson into a BaseListEntity of MessageEntity and handed to
 * message_get_list, and a non-zero code gives getError(2). Failures become getError(2) for JSON
 * syntax errors and getError(1) for anything else.
 */
package com.syvolin.tech.main.tab3.message;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.MessageEntity;

import java.lang.reflect.Type;

public class MessagePresenter extends MessageContract.Presenter {

    private MessageModel model = new MessageModel();
    private Context context;

    public MessagePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void message_get_list(String pageNo) {
        // The view must be attached here, because bindLifecycle is read before the request starts.
        model.message_get_list(context, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // Responses that arrive after the view has detached are dropped.
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        // The anonymous TypeToken subclass keeps the generic argument, so the type
                        // passed to getObject carries MessageEntity as the item type.
                        Type type = new TypeToken<BaseListEntity<MessageEntity>>() {
                        }.getType();
                        BaseListEntity entity = (BaseListEntity) getObject(response, type);
                        mView.message_get_list(entity);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A JSON syntax error is reported like a bad code (2), so the view shows
                    // no-data rather than the request-failed view.
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }
}
