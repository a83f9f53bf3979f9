/*
 * Requests a page of college entries through YiCollegeModel and turns each reply into a view
 * callback. A reply with code "0" is parsed into a BaseListEntity of YiCollegeEntity and passed to
 * college_get_list. Any other code, or a JSON parse failure, becomes getError(2), and any other
 * error becomes getError(1).
 */
package com.syvolin.tech.main.tab1.yiFriends.college;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.YiCollegeEntity;

import java.lang.reflect.Type;

public class YiCollegePresenter extends YiCollegeContract.Presenter {

    private YiCollegeModel model = new YiCollegeModel();
    private Context context;

    public YiCollegePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void college_get_list(String page_no) {
        model.college_get_list(context, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                // A reply that arrives with no view attached is dropped.
                if (mView == null) return;
                // The TypeToken keeps the YiCollegeEntity element type, so the parsed list holds
                // entries of that class.
                Type type = new TypeToken<BaseListEntity<YiCollegeEntity>>() {}.getType();
                if (getCode(result).equals("0")) {
                    BaseListEntity baseEntity = (BaseListEntity) getObject(result, type);
                    mView.college_get_list(baseEntity);
                } else {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable ex) {
                if (mView == null) return;
                if (ex instanceof JsonSyntaxException) {
                    mView.getError(2);
                } else {
                    mView.getError(1);
                }
            }
        });
    }
}
