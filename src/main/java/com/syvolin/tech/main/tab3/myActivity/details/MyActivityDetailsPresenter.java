/*
 * Loads an activity signup through MyActivityDetailsModel and delivers it to the view. The raw
 * string response is parsed with Gson into MyActivityDetailsEntity only when its code is "0" and a
 * view is attached. Otherwise, and on request errors that carry a message, a short toast is shown.
 */
package com.syvolin.tech.main.tab3.myActivity.details;

import android.content.Context;

import com.google.gson.Gson;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.MyActivityDetailsEntity;
import com.syvolin.tech.utils.ToastUtil;

public class MyActivityDetailsPresenter extends MyActivityDetailsContract.Presenter {
    private MyActivityDetailsModel model = new MyActivityDetailsModel();
    private Context context;

    public MyActivityDetailsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void activity_get_my_data(String id) {
        // mView.bindLifecycle() runs when the request starts, so a view must be attached at that
        // point.
        model.activity_get_my_data(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")) {
                    MyActivityDetailsEntity entity = new Gson().fromJson(getData(response), MyActivityDetailsEntity.class);
                    mView.activity_get_my_data(entity);
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e.getMessage() != null) {
                    ToastUtil.showShortToast(e.getMessage());
                }
            }
        });
    }
}
