/*
 * Asks the server for an SMS code, with both inputs placed in the URL path rather than in the
 * body.
 */
package com.syvolin.tech.main.tab3.mineapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 修改手机号获取验证码
 */
public class ChangePhoneNumberGetSmsApi implements IRequestApi, IRequestType {
    private String phone;
    private String smsType;

    /**
     * The arguments come as smsType first, then phone, which is the reverse of the field order.
     */
    public ChangePhoneNumberGetSmsApi(String smsType, String phone) {
        this.phone = phone;
        this.smsType = smsType;
    }

    @Override
    public String getApi() {
        // smsType "abc" and phone "123" give "auth/jwt/sendSmsCode/abc/123". Nothing is encoded,
        // and a null becomes the text "null".
        return "auth/jwt/sendSmsCode/" + smsType + "/" + phone;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public static final class Bean {

    }
}
