/*
 * Runs a user search through SearchModel and turns each reply into a call on the view. Code "0"
 * parses the data into SearchUserEntity and hands it to user_get_list. Any other code, or a JSON
 * parse error, gives getError(2), and any other failure gives getError(1).
 */
package com.syvolin.tech.main.tab1.yiFriends.search;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.SearchUserEntity;

public class SearchPresenter extends SearchContract.Presenter {

    private Context context;
    private SearchModel model = new SearchModel();

    public SearchPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void user_get_list(String keywords, String pageNo) {
        // bindLifecycle is read when the request starts, so mView must be attached at that point.
        model.user_get_list(context, keywords, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                // The view may be detached before the reply arrives, and then the reply is
                // dropped.
                if (mView != null) {
                    if (getCode(result).equals("0")) {
                        SearchUserEntity entity = new Gson().fromJson(getData(result), SearchUserEntity.class);
                        mView.user_get_list(entity);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }


}
