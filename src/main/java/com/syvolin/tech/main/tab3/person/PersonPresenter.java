/*
 * Loads and updates the current user's profile and uploads files for the profile screen, handing
 * each request to PersonModel and the parsed result back to the view. Each call passes the view's
 * bindLifecycle() transformer into the model, so mView must be attached when a method is invoked.
 * Each response is a string whose code, data and message are read with getCode, getData and
 * getMessage. Only code "0" counts as success; on success the data part is turned into an entity
 * with Gson and passed to the matching view method.
 */
package com.syvolin.tech.main.tab3.person;

import android.content.Context;

import com.google.gson.Gson;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.UploadEntity;
import com.syvolin.tech.entity.UserEntity;
import com.syvolin.tech.utils.ToastUtil;

public class PersonPresenter extends PersonContract.Presenter {
    private Context context;
    private PersonModel model = new PersonModel();

    public PersonPresenter(Context context) {
        this.context = context;
    }


    @Override
    public void user_get_data() {
        model.user_get_data(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // The null check comes first inside an &&, so when the view is gone the else
                // branch runs and the server message is toasted even for a code of "0".
                if (mView != null && getCode(o).equals("0")) {
                    UserEntity data = new Gson().fromJson(getData(o), UserEntity.class);
                    mView.user_get_data(data);
                } else {
                    // Any non-"0" code shows the server's message as a toast and leaves the view
                    // untouched.
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void user_updata_data(String nickname, String age, String gender, String avatar_fileId) {
        model.user_updata_data(context, nickname, age, gender, avatar_fileId, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // A failed update does nothing here, with no toast, unlike the fetch and upload
                // calls.
                if (mView != null) {
                    if (getCode(o).equals("0")) {
                        mView.user_updata_data();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void files_upload(String filePath) {
        model.files_upload(context, filePath, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                // A successful upload yields an UploadEntity for the view; with code "1" or a
                // detached view, only a toast is shown.
                if (mView != null && getCode(o).equals("0")) {
                    UploadEntity data = new Gson().fromJson(getData(o), UploadEntity.class);
                    mView.files_upload(data);
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            // Network errors are dropped, so the view gets no callback on failure.
            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
