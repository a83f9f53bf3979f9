/*
 * Forwards the view's requests to the model and turns each response into a call on the view. A
 * list response with code "0" is parsed with Gson into a BaseListEntity of MyFootprintEntity and
 * handed to the view. Any other code, or a JSON syntax error, becomes getError(2); other request
 * errors become getError(1). A delete with code "0" notifies the view, while any other outcome
 * shows a toast.
 */
package com.syvolin.tech.main.tab3.myFootprint;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.MyFootprintEntity;
import com.syvolin.tech.utils.ToastUtil;

import java.lang.reflect.Type;

public class MyFootprintPresenter extends MyFootprintContract.Presenter {

    private Context context;
    private MyFootprintModel model;

    public MyFootprintPresenter(Context context) {
        this.context = context;
        model = new MyFootprintModel();
    }

    @Override
    public void user_get_footprint_list(String pageNo) {
        // bindLifecycle is read from mView when the request starts, so the view must already be
        // attached at that point.
        model.user_get_footprint_list(context,pageNo, ((MyFootprintContract.View) mView).bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // The view may have detached before the response arrives; in that case the result
                // is dropped.
                if (mView != null) {
                    // TypeToken keeps the generic element type, so Gson builds each list entry as
                    // a MyFootprintEntity.
                    Type type = new TypeToken<BaseListEntity<MyFootprintEntity>>(){}.getType();
                    // Only "0" counts as success; any other code makes the view show its no-data
                    // view.
                    if (getCode(response).equals("0")) {
                        BaseListEntity<MyFootprintEntity> responseData = (BaseListEntity<MyFootprintEntity>) getObject(response, type);
                        mView.user_get_footprint_list(responseData);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A parse failure is treated like bad data (type 2), while other failures use
                    // type 1 and show the error view.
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
    public void user_delete_footprint_data() {
        model.user_delete_footprint_data(context, ((MyFootprintContract.View) mView).bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // Both conditions share one branch, so a null view also leads to the toast below,
                // even when the code is "0".
                if (mView != null && getCode(response).equals("0")) {
                    mView.user_delete_footprint_data();
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any request error shows the same fixed failure toast, and the list is not
                // refreshed.
                ToastUtil.showShortToast("操作失败");
            }
        });
    }
}
