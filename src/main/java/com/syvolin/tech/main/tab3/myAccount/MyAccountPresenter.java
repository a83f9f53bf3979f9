/*
 * Runs the two paged list requests through MyAccountModel and turns each JSON string reply into a
 * view callback. A reply with code "0" is parsed, earnings into MyAccountEntity and withdrawals
 * into BaseListEntity<WithdrawListEntity>, and then delivered. Any other code, or a
 * JsonSyntaxException, becomes getError(2), and every other error becomes getError(1). Each reply
 * handler returns early if the view has been detached.
 */
package com.syvolin.tech.main.tab3.myAccount;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.MyAccountEntity;
import com.syvolin.tech.entity.WithdrawListEntity;

public class MyAccountPresenter extends MyAccountContract.Presenter {

    private MyAccountModel model;//数据请求

    private Context context;

    public MyAccountPresenter(Context context) {
        model = new MyAccountModel();
        this.context = context;
    }

    //用户获取收益记录
    @Override
    public void user_get_trade_list(String page_no) {
        // mView.bindLifecycle() is evaluated when the request starts, so a view must be attached
        // at call time. The null checks inside only guard the replies.
        model.user_get_trade_list(context, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String result) {
                if (mView == null) return;
                if (getCode(result).equals("0")) {
                    MyAccountEntity myAccountEntity = new Gson().fromJson(getData(result), MyAccountEntity.class);
                    mView.user_get_trade_list(myAccountEntity);
                } else {
                    // A non-"0" code is reported as type 2, the same as a parse failure, so the
                    // view shows its no-data state rather than its error state.
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) return;
                if (e instanceof JsonSyntaxException) {
                    mView.getError(2);
                } else {
                    mView.getError(1);
                }
            }
        });
    }

    //用户获取提现记录
    @Override
    public void user_get_withdraw_list(String page_no) {
        model.user_get_withdraw_list(context, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String result) {
                if (mView == null) return;
                if (getCode(result).equals("0")) {
                    // The TypeToken keeps the generic element type, so Gson builds
                    // WithdrawListEntity items instead of plain maps. The cast is needed because
                    // getObject's return type is general.
                    BaseListEntity<WithdrawListEntity> baseListEntity = (BaseListEntity<WithdrawListEntity>) getObject(result,
                            new TypeToken<BaseListEntity<WithdrawListEntity>>() {
                            }.getType());

                    mView.user_get_withdraw_list(baseListEntity);
                } else {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) return;
                if (e instanceof JsonSyntaxException) {
                    mView.getError(2);
                } else {
                    mView.getError(1);
                }
            }
        });
    }


}
