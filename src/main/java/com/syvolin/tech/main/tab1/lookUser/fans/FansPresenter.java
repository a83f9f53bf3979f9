/*
 * Turns one follow-list reply into a view callback. A reply whose code is "0" is parsed into
 * BaseListEntity<FansEntity> and passed to user_get_follow_list, and any other code gives
 * getError(2). A JsonSyntaxException also gives getError(2), while any other failure gives
 * getError(1). Both callbacks check mView first, so replies that arrive while it is null are
 * dropped.
 */
package com.syvolin.tech.main.tab1.lookUser.fans;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.FansEntity;

public class FansPresenter extends FansContract.Presenter {
    /**
     * Raw FansModel instance; its listener and transformer arguments are not type-checked.
     */
    private FansModel model = new FansModel<>();
    private Context context;
    
    public FansPresenter(Context context) {
        this.context = context;
    }
    
    /**
     * @param type 1是我的粉丝 2是我的关注
     */
    @Override
    public void user_get_follow_list(String is_my, String to_user_id, String type, String page_no) {
        // this.mView is read when the request starts, so a view has to be attached by then.
        model.user_get_follow_list(context, is_my, to_user_id, type, page_no, this.mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    if (getCode(response).equals("0")) {
                        // The anonymous TypeToken keeps the FansEntity element type, which a plain
                        // class literal would lose to erasure.
                        BaseListEntity baseEntity = (BaseListEntity) getObject(response, new TypeToken<BaseListEntity<FansEntity>>() {
                        }.getType());
                        mView.user_get_follow_list(baseEntity);
                    } else {
                        mView.getError(2);
                    }
                }
            }
            
            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // Malformed JSON is reported like a non-zero code, with type 2, which shows
                    // the no-data view instead of the error view.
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
