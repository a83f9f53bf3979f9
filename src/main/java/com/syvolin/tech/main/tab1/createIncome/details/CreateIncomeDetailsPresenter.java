/*
 * Connects the order details view to CreateIncomeDetailsModel. Each contract method starts the
 * matching model request with the view's lifecycle transformer and an ObserverResponseListener
 * that reads the raw JSON string reply. A reply whose code is "0" is parsed if needed and passed
 * to the view through the method of the same name. For any other code, the two order calls show
 * the server message as a toast, while the area-list call reports null to the view.
 */
package com.syvolin.tech.main.tab1.createIncome.details;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.AreaEntity;
import com.syvolin.tech.entity.OrderDetailsEntity;
import com.syvolin.tech.utils.ToastUtil;

import java.lang.reflect.Type;

public class CreateIncomeDetailsPresenter extends CreateIncomeDetailsContract.Presenter {

    private Context context;
    /**
     * One model instance, created in the constructor, serves every request this presenter makes.
     */
    private CreateIncomeDetailsModel model;

    public CreateIncomeDetailsPresenter(Context context) {
        model = new CreateIncomeDetailsModel();
        this.context = context;
    }

    @Override
    public void order_get_data(String order_id) {
        model.order_get_data(context,
                order_id,
                mView.bindLifecycle(),
                new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(@NonNull String response) {
                        // For code "0", the data part is decoded into OrderDetailsEntity with a
                        // fresh Gson and handed to the view; otherwise the reply's message is
                        // shown as a short toast.
                        if (mView != null && getCode(response).equals("0")) {
                            OrderDetailsEntity orderDetailsEntity = new Gson().fromJson(getData(response), OrderDetailsEntity.class);
                            mView.order_get_data(orderDetailsEntity);
                        } else {
                            ToastUtil.showShortToast(getMessage(response));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                });
    }

    @Override
    public void order_receive_data(String order_id) {
        model.order_receive_data(context,
                order_id,
                mView.bindLifecycle(),
                new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(@NonNull String response) {
                        if (mView != null && getCode(response).equals("0")) {
                            // Receiving an order carries no payload back; the view only learns
                            // that the server returned code "0".
                            mView.order_receive_data();
                        } else {
                            ToastUtil.showShortToast(getMessage(response));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                });
    }

    @Override
    public void user_get_area_list() {
        model.user_get_area_list(context,
                mView.bindLifecycle(),
                new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(@NonNull String response) {
                        if (mView != null) {
                            if (getCode(response).equals("0")) {
                                // The anonymous TypeToken subclass keeps the generic argument
                                // AreaEntity at runtime, so getObject can build list items of that
                                // class rather than untyped maps.
                                Type type = new TypeToken<BaseListEntity<AreaEntity>>() {
                                }.getType();
                                BaseListEntity baseListEntity = (BaseListEntity) getObject(response, type);
                                mView.user_get_area_list(baseListEntity);
                            } else {
                                // A non-zero code is reported as null instead of a toast, so the
                                // view's user_get_area_list must accept null.
                                mView.user_get_area_list(null);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                });
    }

}
