/*
 * Defines the contract for one status tab of the activity list. The presenter fetches a page for a
 * given status and page number, and the view receives the parsed list or an error code.
 */
package com.syvolin.tech.main.tab3.myActivity;

import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface MyActivityContract {

      interface View extends BaseView {
            <T> ObservableTransformer<T, T> bindLifecycle();
            void activity_get_list(BaseListEntity entity);
      }

      abstract class Presenter extends BasePresenter<MyActivityContract.View> {
            public abstract void activity_get_list(String status,String pageNo);
      }
}
