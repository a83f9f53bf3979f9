/*
 * Fetches the current user's data through a PersonModel and passes it to the attached view. The
 * raw response string is split with getCode, getData and getMessage. A code of "0" turns the data
 * part into a UserEntity with Gson, and any other code becomes a short toast of the message.
 */
package com.syvolin.tech.main.tab3;

import android.content.Context;

import com.google.gson.Gson;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.UserEntity;
import com.syvolin.tech.main.tab3.person.PersonModel;
import com.syvolin.tech.utils.ToastUtil;

/**
 * Presenter for the mine tab. It shares PersonModel's user_get_data request and hands the user to
 * the view when the code is "0".
 */
public class MinePresenter extends MineContract.Presenter {
    private Context context;
    private PersonModel model = new PersonModel();

    public MinePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void user_get_data() {
        // mView is read here without a check, so a view must be attached before this is called.
        model.user_get_data(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String o) {
                if (mView != null && getCode(o).equals("0")) {
                    mView.user_get_data(new Gson().fromJson(getData(o), UserEntity.class));
                } else {
                    ToastUtil.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
