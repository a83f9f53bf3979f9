/*
 * Pairs the view and presenter used by both the fans list and the follow list. The presenter's
 * user_get_follow_list fetches one page and answers through the view's method of the same name, or
 * through getError, which comes from BaseView. bindLifecycle supplies the transformer that the
 * request is bound with.
 */
package com.syvolin.tech.main.tab1.lookUser.fans;

import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface FansContract {
    
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();
        
        /**
         * Called with one parsed page of rows once the reply's code is "0".
         */
        void user_get_follow_list(BaseListEntity baseEntity);
        
    }
    
    abstract class Presenter extends BasePresenter<View> {
        
        /**
         * @param type 1是我的粉丝 2是我的关注
         */
        public abstract void user_get_follow_list(String is_my, String to_user_id, String type, String page_no);
        
    }
    
}
