/*
 * Requests a reply page through MyReplyModel and turns the outcome into view callbacks. A response
 * whose code is "0" is parsed as BaseListEntity<MyReplyEntity> and passed to comments_get_my_list,
 * and any other code leads to getError(2). On failure, a JsonSyntaxException gives getError(2) and
 * any other error gives getError(1).
 */
package com.syvolin.tech.main.tab3.myReply;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.MyReplyEntity;

public class MyReplyPresenter extends MyReplyContract.Presenter {

    private Context context;
    private MyReplyModel model = new MyReplyModel();

    public MyReplyPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void comments_get_my_list(String pageNo) {
        // mView must be attached when this runs, because bindLifecycle is read from it before the
        // request starts. The callbacks check mView for null again before each use.
        model.comments_get_my_list(context,pageNo, mView.bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // The listener receives the raw response, and it is cast to String here.
                String response = (String) o;
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        // The anonymous TypeToken keeps the generic type, so the list entries are
                        // parsed as MyReplyEntity instead of plain maps.
                        BaseListEntity<MyReplyEntity> data = (BaseListEntity<MyReplyEntity>) getObject(response, new TypeToken<BaseListEntity<MyReplyEntity>>() {}.getType());
                        mView.comments_get_my_list(data);
                    } else {
                        mView.getError(2);
                    }
                }
            }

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
        });
    }
}
