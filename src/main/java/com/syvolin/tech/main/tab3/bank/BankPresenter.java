/*
 * Turns the view's bank-card requests into BankModel calls and maps each string reply back to the
 * view. mView.bindLifecycle() is called before any request starts, so the view must be attached
 * first. A reply is a success only when getCode returns "0".
 */
package com.syvolin.tech.main.tab3.bank;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.BankEntity;
import com.syvolin.tech.utils.ToastUtil;

import java.lang.reflect.Type;

public class BankPresenter extends BankContract.Presenter {

    /**
     * A raw BankModel, so the generic types of the transformer and listener are not checked.
     */
    private BankModel model;
    private Context context;

    public BankPresenter(Context context) {
        model = new BankModel();
        this.context = context;
    }

    //管理银行卡列表
    @Override
    public void bank_get_list(String pageNo) {
        model.bank_get_list(context, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(@NonNull String o) {
                // The view may have detached before the reply arrives.
                if (mView == null) {
                    return;
                }
                // A non-"0" code is reported as type 2, the same as a parse failure.
                if (!getCode(o).equals("0")) {
                    mView.getError(2);
                    return;
                }
                // The anonymous TypeToken keeps BankEntity as the element type at runtime for
                // getObject.
                Type type = new TypeToken<BaseListEntity<BankEntity>>() {
                }.getType();
                BaseListEntity entity = (BaseListEntity) getObject(o, type);
                mView.bank_get_list(entity);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mView == null) {
                    return;
                }
                // Type 2 marks unparsable JSON; any other throwable is type 1.
                if (e instanceof JsonSyntaxException) {
                    mView.getError(2);
                } else {
                    mView.getError(1);
                }
            }
        });
    }

    //删除银行卡
    @Override
    public void bank_delete_data(String id) {
        model.bank_delete_data(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(@NonNull String s) {
                // If mView is null, even a "0" reply falls through to the toast with the server
                // message.
                if (mView != null && getCode(s).equals("0")) {
                    mView.bank_delete_data();
                } else {
                    ToastUtil.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        });
    }


}
