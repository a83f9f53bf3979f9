/*
 * Declares the QR screen's view callbacks and the presenter operation that fetches invite info and
 * returns a QrCodeEntity.
 */
package com.syvolin.tech.main.tab3.qrCode;

import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.QrCodeEntity;

import io.reactivex.ObservableTransformer;

public interface QrCodeContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_get_invite_info(QrCodeEntity data);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_get_invite_info();

    }
}
