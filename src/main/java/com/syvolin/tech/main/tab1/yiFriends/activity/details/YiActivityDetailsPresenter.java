/*
 * Turns raw server responses into view calls. Each request passes the view's lifecycle
 * transformer, so the view must be attached when a request starts. A response with code "0" is
 * handled: a fetch parses the data part into an entity, and a join signals success. Any other
 * code, or a detached view, shows the server's message as a toast.
 */
package com.syvolin.tech.main.tab1.yiFriends.activity.details;

import android.content.Context;

import com.google.gson.Gson;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.YiActivityTabEntity;
import com.syvolin.tech.utils.ToastUtil;

public class YiActivityDetailsPresenter extends YiActivityDetailsContract.Presenter {
    private YiActivityDetailsModel model;
    private Context context;

    public YiActivityDetailsPresenter(Context context) {
        this.model = new YiActivityDetailsModel();
        this.context = context;
    }

    @Override
    public void activity_get_data(String id) {
        model.activity_get_data(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // The null check and the code check share one condition, so a detached view also
                // falls through to the toast.
                if (mView != null && getCode(o).equals("0")) {
                    Gson gson = new Gson();
                    // Gson maps the data section of the response onto YiActivityTabEntity, which
                    // the view uses to fill the screen.
                    YiActivityTabEntity yiActivityTabEntity = gson.fromJson(getData(o), YiActivityTabEntity.class);
                    mView.activity_get_data(yiActivityTabEntity);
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
    public void activity_do_join(String id) {
        model.activity_do_join(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (mView != null && getCode(o).equals("0")) {
                    // Success carries no payload, so the view updates its own join state.
                    mView.activity_do_join();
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
