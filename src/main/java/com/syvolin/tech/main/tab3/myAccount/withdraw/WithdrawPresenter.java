/*
 * Runs the withdraw screen's three requests through WithdrawModel and turns each raw string
 * response into a view call. A response code of "0" counts as success, and the payload is parsed
 * and passed to the view method of the same name. Other codes either toast the server message or
 * report error code 2. Stream failures report 2 for JSON syntax errors and 1 otherwise. mView must
 * be attached before any request starts, because its bindLifecycle transformer is fetched when the
 * call is made.
 */
package com.syvolin.tech.main.tab3.myAccount.withdraw;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.BankEntity;
import com.syvolin.tech.entity.WithdrawEntity;
import com.syvolin.tech.utils.ToastUtil;

import java.lang.reflect.Type;

public class WithdrawPresenter extends WithdrawContract.Presenter{

      private WithdrawModel model;
      /**
       * Passed to every model call as the request context.
       */
      private Context context;

      public WithdrawPresenter(Context context) {
          this.model = new WithdrawModel();
          this.context = context;
      }
      @Override
      public void bank_apply_withdraw(String bank_id) {
          model.bank_apply_withdraw(context, bank_id, ((WithdrawContract.View) mView).bindLifecycle(), new ObserverResponseListener<String>() {
              @Override
              public void onNext(String s) {
                  // When mView is null the check short-circuits into the else branch, so the
                  // message toast still shows after the view has detached.
                  if (mView != null && getCode(s).equals("0")) {
                      Gson gson = new Gson();
                      // Parses only the data part of the response, as returned by getData, into a
                      // WithdrawEntity.
                      WithdrawEntity entity=gson.fromJson(getData(s),
                              WithdrawEntity.class);
                      mView.bank_apply_withdraw(entity);
                  }else{
                      ToastUtil.showShortToast(getMessage(s));
                  }

              }

              @Override
              public void onError(Throwable e) {
                  if (mView == null)
                      return;
                  if (e instanceof JsonSyntaxException) {
                      mView.getError(2);
                  } else {
                      mView.getError(1);
                  }
              }
          });

      }

    @Override
    public void bank_get_list(String page_no) {
        model.bank_get_list(context, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView == null)
                    return;
                if (getCode(s).equals("0")) {
                    // The anonymous TypeToken subclass keeps the full generic type
                    // BaseListEntity<BankEntity>, so getObject can build the list items as
                    // BankEntity.
                    Type type = new TypeToken<BaseListEntity<BankEntity>>() {
                    }.getType();
                    BaseListEntity<BankEntity> entity= (BaseListEntity<BankEntity>) getObject(s,type);
                    mView.bank_get_list(entity);
                }else {
                    // A non-zero code is reported as error 2, the same code used for JSON syntax
                    // errors.
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null)
                    return;
                if (e instanceof JsonSyntaxException) {
                    mView.getError(2);
                } else {
                    mView.getError(1);
                }
            }
        });
    }

    @Override
    public void bank_create_withdraw(String amount, String bank_id) {
          model.bank_create_withdraw(context, amount, bank_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
              @Override
              public void onNext(String s) {
                  if (mView != null && getCode(s).equals("0")) {
                      // Success carries no payload; the view only learns that the withdrawal was
                      // created.
                      mView.bank_create_withdraw();
                  }else{
                      ToastUtil.showShortToast(getMessage(s));
                  }
              }

              @Override
              public void onError(Throwable e) {
                  if (mView == null)
                      return;
                  if (e instanceof JsonSyntaxException) {
                      mView.getError(2);
                  } else {
                      mView.getError(1);
                  }
              }
          });
    }
}
