/*
 * Sends feedback through FeedbackModel with the attached view's lifecycle transformer, and turns
 * the string response into either the view's success callback or a toast.
 */
package com.syvolin.tech.main.tab3.setting.feedback;

import android.content.Context;

import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.utils.ToastUtil;

public class FeedbackPresenter extends FeedbackContract.Presenter {

    private FeedbackModel model;
    private Context context;
    public FeedbackPresenter(Context context) {
        model = new FeedbackModel();
        this.context = context;
    }
    //创建意见反馈
    @Override
    public void user_create_feedback(String _contents) {
        model.user_create_feedback( context, _contents, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // Success needs both an attached view and code "0"; any other code, or a detached
                // view even on "0", shows the response message as a toast.
                if(mView!=null && getCode(response).equals("0")){
                    mView.user_create_feedback();
                }
                else{
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
