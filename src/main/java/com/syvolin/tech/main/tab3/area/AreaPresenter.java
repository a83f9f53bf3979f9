/*
 * Relays the view's address operations to AreaModel and turns each raw string reply into a view
 * callback or a toast. A presenter holds one model and the context given at construction, and uses
 * the inherited mView. Each method calls mView.bindLifecycle() straight away, so the view must be
 * attached before any request starts. A reply counts as successful only when getCode returns "0".
 */
package com.syvolin.tech.main.tab3.area;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.AreaEntity;
import com.syvolin.tech.utils.ToastUtil;

import java.lang.reflect.Type;

public class AreaPresenter extends AreaContract.Presenter {

    /**
     * A raw AreaModel, so the generic transformer and listener types are not checked here.
     */
    private AreaModel model;
    private Context context;

    public AreaPresenter(Context context) {
        model = new AreaModel();
        this.context = context;
    }

    @Override
    public void user_get_area_list(String pageNo) {
        // The view's lifecycle transformer ties the request to the view, and the listener receives
        // the reply body as a string.
        model.user_get_area_list(context,pageNo,mView.bindLifecycle(),new ObserverResponseListener<String>() {
            @Override
            public void onNext(@NonNull String o) {
                // The view can detach while the request is in flight, so every callback rechecks
                // mView.
                if(mView == null){
                    return;
                }
                // Any code other than "0" is reported as error type 2, the same type used for
                // unparsable JSON.
                if (!getCode(o).equals("0")) {
                    mView.getError(2);
                    return;
                }
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so
                // getObject gets the element type AreaEntity and not only the raw list type.
                Type type = new TypeToken<BaseListEntity<AreaEntity>>() {}.getType();
                BaseListEntity entity = (BaseListEntity) getObject(o,type);
                mView.user_get_area_list(entity);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if(mView == null){
                    return;
                }
                // Type 2 means the reply could not be parsed; any other throwable, such as a
                // network failure, is type 1.
                if(e instanceof JsonSyntaxException){
                    mView.getError(2);
                }else{
                    mView.getError(1);
                }
            }
        });
    }

    @Override
    public void user_create_area(String province, String province_code, String city, String city_code, String area_name, String area_code) {
        model.user_create_area(context,province,province_code,city,city_code,area_name,area_code,mView.bindLifecycle(),new ObserverResponseListener<String>(){
            @Override
            public void onNext(@NonNull String s) {
                // If mView is null, the toast is shown even when the code is "0", because the
                // condition fails as a whole.
                if (mView != null && getCode(s).equals("0")) {
                    mView.user_create_area();
                }else{
                    ToastUtil.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        });
    }

    @Override
    public void user_delete_area(String id) {
        model.user_delete_area(context,id,mView.bindLifecycle(),new ObserverResponseListener<String>(){
            @Override
            public void onNext(@NonNull String s) {
                if (mView != null && getCode(s).equals("0")) {
                    mView.user_delete_area();
                }else{
                    ToastUtil.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        });
    }
}
