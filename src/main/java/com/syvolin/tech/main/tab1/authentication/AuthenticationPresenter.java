/*
 * Links the activity to AuthenticationModel. Each method forwards its inputs with the view's
 * lifecycle transformer and a listener that reads the raw response string. A code of "0" counts as
 * success: the upload's data is then parsed with Gson into an UploadEntity for the view, or the
 * view's success hook is called.
 */
package com.syvolin.tech.main.tab1.authentication;

import android.content.Context;

import com.google.gson.Gson;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.UploadEntity;
import com.syvolin.tech.utils.ToastUtil;

public class AuthenticationPresenter extends AuthenticationContract.Presenter {

    private AuthenticationModel model;
    private Context context;

    public AuthenticationPresenter(Context context) {
        this.model = new AuthenticationModel();
        this.context = context;
    }

    @Override
    public void files_upload(String base64) {
        model.files_upload(context, base64, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String response) {
                // If the view is gone or the code isn't "0", the response's message is shown as a
                // toast instead.
                if (mView != null && getCode(response).equals("0")) {
                    UploadEntity uploadEntity = new Gson().fromJson(getData(response), UploadEntity.class);
                    mView.files_upload(uploadEntity);
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }
        });
    }

    @Override
    public void user_authentication(String realname, String id_card_no, String id_card_pic1, String id_card_pic2) {
        model.user_authentication(context, realname, id_card_no, id_card_pic1, id_card_pic2, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String response) {
                // Success follows the same rule here, needing both a live view and code "0" before
                // the view is told.
                if (mView != null && getCode(response).equals("0")) {
                    mView.user_authentication();
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }
        });
    }
}
