/*
 * Pairs the authentication view and presenter. The presenter takes either a base64 image or the
 * four identity values, and reports back through files_upload with the uploaded picture's entity
 * or through user_authentication on success.
 */
package com.syvolin.tech.main.tab1.authentication;

import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.UploadEntity;

import io.reactivex.ObservableTransformer;

public interface AuthenticationContract {
    interface View extends BaseView {
        void files_upload(UploadEntity uploadEntity);

        void user_authentication();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void files_upload(String imageStr);

        public abstract void user_authentication(String name, String id_card_no, String id_card_pic1, String id_card_pic2);
    }
}
