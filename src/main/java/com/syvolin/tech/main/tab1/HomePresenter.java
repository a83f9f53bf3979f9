/*
 * Drives the home screen's two list loads through HomeModel and turns each string response into a
 * typed list for the attached view. A response is parsed only when its code is "0". Order failures
 * are reported to the view as error kind 1 or 2, while banner failures are dropped. mView must be
 * attached before either load starts, because bindLifecycle is read from it at call time.
 */
package com.syvolin.tech.main.tab1;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.BannerEntity;
import com.syvolin.tech.entity.OrderEntity;

import java.lang.reflect.Type;

public class HomePresenter extends HomeContract.Presenter {

    private HomeModel model = new HomeModel();
    private Context context;

    public HomePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void banner_get_list() {
        model.banner_get_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (null != mView) {
                    if (getCode(response).equals("0")) {
                        Type paramType = new TypeToken<BaseListEntity<BannerEntity>>() {
                        }.getType();
                        BaseListEntity list = (BaseListEntity) getObject(response, paramType);
                        mView.banner_get_list(list);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void order_get_list(String status, String order_no, String page_no) {
        model.order_get_list(context, status, order_no, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (null != mView) {
                    if (getCode(response).equals("0")) {
                        Type paramType = new TypeToken<BaseListEntity<OrderEntity>>() {
                        }.getType();
                        BaseListEntity list = (BaseListEntity) getObject(response, paramType);
                        mView.order_get_list(list);
                    } else if (!(null != mView && getCode(response).equals("2"))) {
                        mView.getError(2);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != mView) {
                    // A JSON parse failure maps to error 2, the same kind as a bad response code,
                    // and every other throwable maps to error 1.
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
