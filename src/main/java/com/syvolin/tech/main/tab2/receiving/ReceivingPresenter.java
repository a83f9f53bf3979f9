/*
 * Connects the receiving view to ReceivingModel. Each method starts a request bound to the view's
 * lifecycle, and in onNext it reads the response code. A code of "0" is parsed into a
 * BaseListEntity of areas or orders and passed to the view. Other codes and failures become a null
 * area list, or error kind 1 or 2 for the order list.
 */
package com.syvolin.tech.main.tab2.receiving;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.AreaEntity;
import com.syvolin.tech.entity.OrderEntity;

/**
 *   待领受
 */
public class  ReceivingPresenter extends ReceivingContract.Presenter {

    private ReceivingModel model;
    private Context context;

    public ReceivingPresenter(Context context) {
        this.model = new ReceivingModel();
        this.context = context;
    }

    @Override
    public void user_get_area_list() {
        // mView is used at once, so these requests can start only while a view is attached. The
        // callbacks check it again because the view may be detached by the time the response
        // arrives.
        model.user_get_area_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String json) {
                if (mView != null) {
                    String code = getCode(json);
                    if (code.equals("0")) {

                        BaseListEntity entityList = (BaseListEntity) getObject(json, new TypeToken<BaseListEntity<AreaEntity>>() {}.getType());

                        mView.user_get_area_list(entityList);
                    } else {
                        // A non-zero code still reaches the view, as null. A failed request,
                        // handled in onError below, is ignored and gives the view no callback at
                        // all.
                        mView.user_get_area_list(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }


    /** 获取订单列表  */
    @Override
    public void order_get_list(String status, String orderNo, String sort, String areaCode,
                               String amount, String pageNo) {

        model.order_get_list(context, status, orderNo, sort, areaCode, amount , pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String json) {
                if (mView != null) {
                    String code = getCode(json);
                    if (code.equals("0")) {

                        BaseListEntity entityList = (BaseListEntity) getObject(json, new TypeToken<BaseListEntity<OrderEntity>>() {}.getType());

                        mView.order_get_list(entityList);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // Malformed JSON maps to the same kind 2 as a non-zero code, and any other
                    // failure is reported as kind 1.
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
