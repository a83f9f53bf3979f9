/*
 * Changes the user's phone number. It sends the new phone, the old phone and an SMS code, set
 * through chained setters and read from the fields as JSON parameters.
 */
package com.syvolin.tech.main.tab3.mineapi;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UpdatePhoneApi implements IRequestApi, IRequestType {

    private String phone;
    private String smsCode;
    private String oldPhone;
    @HttpIgnore
    private String channel;
    public UpdatePhoneApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public UpdatePhoneApi setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
        return this;
    }

    public UpdatePhoneApi setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "sys/user/updatePhone";
    }

    public static final class Bean {

    }
}
