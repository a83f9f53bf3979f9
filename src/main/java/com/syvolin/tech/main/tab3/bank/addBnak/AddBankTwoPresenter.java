/*
 * Presenter for the second step of adding a bank card: it passes the SMS request and the card
 * creation request to AddBankTwoModel along with the view's lifecycle transformer. It calls the
 * matching view method only when the response code is "0". Any other code shows the response
 * message as a toast.
 */
package com.syvolin.tech.main.tab3.bank.addBnak;

import android.content.Context;

import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.utils.ToastUtil;

public class AddBankTwoPresenter extends AddBankTwoContract.Presenter {

    private AddBankTwoModel model = new AddBankTwoModel();
    private Context context;

    public AddBankTwoPresenter(Context context) {
        this.context = context;
    }

    /**
     * 发送验证码
     *
     * @param mobile 手机号
     * @param bank_card_no 银行卡号
     */
    @Override
    public void send_sms(String mobile, String bank_card_no) {
        // The view must be attached when this is called, because bindLifecycle is read from mView
        // before the request starts.
        model.send_sms(context, mobile, bank_card_no,mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // The code is only checked while the view is attached. A detached view falls to
                // the else branch, so the server message still appears as a toast.
                if (mView != null && getCode(response).equals("0")){
                    mView.send_sms();
                }else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            // Failures reach this empty handler, so they produce neither a toast nor a view
            // callback.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 创建结算卡
     *
     * @param real_name 用户真实姓名
     * @param id_card_no 身份证号
     * @param bank_card_no 银行卡号
     * @param bank_code 银行编码
     * @param mobile 预留手机号码
     */
    @Override
    public void bank_create_data(String real_name, String id_card_no, String bank_card_no, String bank_code, String mobile,String sms_code) {
        // The sms_code received from send_sms is sent with the card details in one request. mView
        // must be attached here for the same lifecycle reason as in send_sms.
        model.bank_create_data(context, real_name, id_card_no, bank_card_no, bank_code, mobile,sms_code,mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && getCode(response).equals("0")){
                    mView.bank_create_data();
                }else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
