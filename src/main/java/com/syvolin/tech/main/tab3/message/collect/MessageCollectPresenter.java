/*
 * Requests a page of message rows through the model and turns the reply into view calls. A code of
 * "0" is parsed into a BaseListEntity of MessageCollectEntity rows and passed to the view, and any
 * other outcome becomes getError.
 */
package com.syvolin.tech.main.tab3.message.collect;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.MessageCollectEntity;

public class MessageCollectPresenter extends MessageCollectContract.Presenter {
    private MessageCollectModel model = new MessageCollectModel();
    private Context             context;

    public MessageCollectPresenter(Context context) {
        this.context = context;
    }


    @Override
    public void message_get_detail_list(String types, String pageNo) {
        // mView.bindLifecycle() is read when the request starts, so the view must be attached at
        // that point.
        model.message_get_detail_list(context, types, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // The view may detach before the reply arrives, so results are dropped while mView
                // is null.
                if (mView != null) {
                    if (getCode(o).equals("0")) {
                        BaseListEntity result = (BaseListEntity) getObject(o, new TypeToken<BaseListEntity<MessageCollectEntity>>() {
                        }.getType());
                        mView.message_get_detail_list(result);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (mView != null) {
                    // A JSON parse failure maps to 2, which shows the no-data view; any other
                    // error, such as a network failure, maps to 1, which shows the error view.
                    if (t instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }

}
