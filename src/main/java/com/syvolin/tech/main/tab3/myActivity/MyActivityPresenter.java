/*
 * Fetches one page of activities through MyActivityModel and passes the result to the attached
 * view. A response code of "0" is parsed into BaseListEntity<YiActivityTabEntity> and delivered to
 * activity_get_list. Any other code, and any JSON syntax failure, gives getError(2), while other
 * stream errors give getError(1). mView must be attached when a request starts, since its
 * lifecycle transformer is fetched at that point.
 */
package com.syvolin.tech.main.tab3.myActivity;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.entity.YiActivityTabEntity;

import java.lang.reflect.Type;

public class MyActivityPresenter extends MyActivityContract.Presenter{

      private MyActivityModel model;
      private Context context;

      public MyActivityPresenter(Context context) {
          this.model = new MyActivityModel();
          this.context = context;
      }
      @Override
      public void activity_get_list(String status,String page_no) {
          model.activity_get_list(context, status, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
              @Override
              public void onNext(String s) {
                  // A response that arrives after the view has detached is dropped.
                  if (mView == null)
                      return;
                  if (getCode(s).equals("0")) {
                      // The TypeToken subclass keeps the element type, so getObject builds
                      // YiActivityTabEntity items.
                      Type type = new TypeToken<BaseListEntity<YiActivityTabEntity>>() {
                      }.getType();
                      BaseListEntity<YiActivityTabEntity> entity= (BaseListEntity<YiActivityTabEntity>) getObject(s,type);
                      mView.activity_get_list(entity);
                  }else {
                      mView.getError(2);
                  }
              }

              @Override
              public void onError(Throwable e) {
                  if (mView == null)
                      return;
                  if (e instanceof JsonSyntaxException) {
                      mView.getError(2);
                  } else {
                      mView.getError(1);
                  }
              }
          });
      }

}
