/*
 * Turns the model's string responses into view callbacks for the activity list and for joining an
 * activity. Each request passes the view's lifecycle transformer to the model, so mView must be
 * attached when a method is called. For list loads, a code of "0" delivers the parsed list, and
 * any other code or error goes to getError. For joins, a code of "0" calls the view's join
 * callback, and any other reply shows the server message as a toast.
 */
package com.syvolin.tech.main.tab1.yiFriends.activity;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.YiActivityTabEntity;
import com.syvolin.tech.utils.ToastUtil;

public class YiActivityTabPresenter extends YiActivityTabContract.Presenter {

    private Context mContext;
    private YiActivityTabModel model;

    public YiActivityTabPresenter(Context mContext) {
        this.model = new YiActivityTabModel();
        this.mContext = mContext;
    }

    @Override
    public void activity_get_list(String status, String pageNo) {
        model.activity_get_list(mContext, status, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // A response that arrives after the view is detached is dropped.
                if (mView == null) {
                    return;
                }
                // A code of "0" means success; the body is parsed into a list entity of activity
                // rows.
                if (getCode(response).equals("0")) {
                    BaseListEntity<YiActivityTabEntity> mEntity = (BaseListEntity<YiActivityTabEntity>) getObject(response, new TypeToken<BaseListEntity<YiActivityTabEntity>>() {
                    }.getType());
                    mView.activity_get_list(mEntity);
                } else {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A JSON parse failure is reported as type 2, which shows the no-data view;
                    // any other failure is type 1, which shows the error view.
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
    public void activity_do_join(String activity_id) {
        model.activity_do_join(mContext, activity_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // If the view is detached or the code is not "0", the server message is shown as a
                // toast instead.
                if (mView != null && getCode(response).equals("0")) {
                    mView.activity_do_join();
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
