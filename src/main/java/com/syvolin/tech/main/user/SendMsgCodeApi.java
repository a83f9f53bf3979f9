/*
 * Describes a request to auth/jwt/sendSmsCode whose phone and msgCode are set through chainable
 * setters. It declares no body type of its own, unlike the JSON requests above.
 */
package com.syvolin.tech.main.user;

import com.hjq.http.config.IRequestApi;

public class SendMsgCodeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "auth/jwt/sendSmsCode";
    }

    private String msgCode;
    private String phone;

    /**
     * Each setter returns this for chaining; fields left unset stay null.
     */
    public SendMsgCodeApi setMsgCode(String msgCode) {
        this.msgCode = msgCode;
        return this;
    }

    public SendMsgCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public static final class Bean{

    }
}
