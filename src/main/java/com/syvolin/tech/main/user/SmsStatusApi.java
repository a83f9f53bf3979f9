/*
 * Builds the sms_status request for a phone and a code: getApi puts both into a URL through
 * Api.getNewUrl.
 */
package com.syvolin.tech.main.user;

import com.hjq.http.config.IRequestApi;
import com.syvolin.tech.api.Api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SmsStatusApi implements IRequestApi {
    private String phone;
    private String code;
    List<NameValuePair> param = new ArrayList<>();
    @Override
    public String getApi() {
        // Cleared first because getApi can be called more than once; without the clear, the pairs
        // would pile up and repeat in the URL.
        param.clear();
        param.add(new BasicNameValuePair("phone", phone));
        param.add(new BasicNameValuePair("code", code));
        return Api.getNewUrl("user", "sms_status", param);
    }

    public SmsStatusApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public SmsStatusApi setCode(String code) {
        this.code = code;
        return this;
    }

    public static final class Bean {

    }
}
