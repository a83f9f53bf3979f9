/*
 * Asks the server to validate a code. It sends phone, msg and msgCode, filled through chained
 * setters and read from the fields as JSON parameters.
 */
package com.syvolin.tech.main.tab3.mineapi;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ValidateCodeApi implements IRequestApi, IRequestType {
    private String phone;
    private String msg;
    private String msgCode;
    @HttpIgnore
    private String channel;
    public ValidateCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public ValidateCodeApi setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public ValidateCodeApi setMsgCode(String msgCode) {
        this.msgCode = msgCode;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "auth/jwt/validateCode";
    }

    public static final class Bean {

    }
}
