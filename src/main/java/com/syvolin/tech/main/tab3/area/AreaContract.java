/*
 * Contract between an area-list view and its presenter. The presenter loads a page of areas,
 * creates an area from province, city and area names with their codes, and deletes one by id. The
 * view receives the list entity and a callback after each create or delete.
 */
package com.syvolin.tech.main.tab3.area;

import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface AreaContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_get_area_list(BaseListEntity entity);

        void user_create_area();

        void user_delete_area();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void user_get_area_list(String pageNo);

        public abstract void user_create_area(String province, String province_code, String city, String city_code, String area_name, String area_code);

        public abstract void user_delete_area(String id);
    }
}
