/*
 * Defines the profile screen's contract. The presenter loads the user's data, saves the picture,
 * nickname, gender and email, and uploads a base64 file. The view receives the loaded user, a
 * signal with no data that the update finished, and the upload result, and it also supplies the
 * lifecycle transformer.
 */
package com.syvolin.tech.main.tab3.person;

import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.UploadEntity;
import com.syvolin.tech.entity.UserEntity;

import io.reactivex.ObservableTransformer;

public interface PersonContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T,T> bindLifecycle();
        void user_get_data(UserEntity data);
        void user_updata_data();
        void files_upload(UploadEntity entity);
    }

    abstract class Presenter extends BasePresenter<PersonContract.View> {
        public abstract void user_get_data();
        public abstract void user_updata_data(String picture, String nickname, String gender, String email);
        public abstract void files_upload(String base64);
    }

}
