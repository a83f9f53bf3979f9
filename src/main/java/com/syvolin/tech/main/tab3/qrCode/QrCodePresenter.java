/*
 * Fetches invite info through QrCodeModel for the QR screen, binding the request to the view's
 * lifecycle. A response code of "0" with an attached view is parsed by Gson into a QrCodeEntity
 * and passed to the view. Anything else toasts the server message, and network errors are dropped.
 */
package com.syvolin.tech.main.tab3.qrCode;

import android.content.Context;

import com.google.gson.Gson;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.QrCodeEntity;
import com.syvolin.tech.utils.ToastUtil;

public class QrCodePresenter extends QrCodeContract.Presenter {
    private Context context;
    private QrCodeModel model = new QrCodeModel();

    public QrCodePresenter(Context context) {
        this.context = context;
    }


    @Override
    public void user_get_invite_info() {
        model.user_get_invite_info(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null && getCode(s).equals("0")) {
                    QrCodeEntity data = new Gson().fromJson(getData(s), QrCodeEntity.class);
                    mView.user_get_invite_info(data);
                } else {
                    ToastUtil.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
